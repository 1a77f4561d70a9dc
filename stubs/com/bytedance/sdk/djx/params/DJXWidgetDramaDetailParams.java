// Stand-in for the drama SDK's drama detail widget options.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    public DJXDrama drama;
    public DJXDramaEnterFrom enterFrom = DJXDramaEnterFrom.DEFAULT;
    public DJXDramaUnlockAdMode adMode = DJXDramaUnlockAdMode.MODE_COMMON;
    public int freeSet;
    public int lockSet;
    public int playDuration;
    public boolean infiniteScroll;
    public boolean continuesUnlock;
    public boolean customReportPage;
    public boolean insertDrawAd;
    public String insertDrawAdConfig;
    public boolean hideLikeButton;
    public boolean hideFavorButton;
    public boolean hideRewardDialog;
    public boolean hideBack;
    public boolean hideTopInfo;
    public boolean hideBottomInfo;
    public boolean hideMore;
    public boolean hideCellularToast;
    public boolean insertCustomView;
    public int scriptTopMargin;
    public int icpBottomMargin;
    public int topOffset;
    public int bottomOffset;
}
