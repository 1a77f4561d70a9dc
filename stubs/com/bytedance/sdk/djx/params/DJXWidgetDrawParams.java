// Stand-in for the drama SDK's draw (swipe feed) widget options.
package com.bytedance.sdk.djx.params;

import java.io.Serializable;

public class DJXWidgetDrawParams implements Serializable {
    public static final int CONTENT_DRAMA = 1;
    public static final int CONTENT_VIDEO = 2;

    public int drawChannelType = 2;
    public int drawContentType = CONTENT_DRAMA;
    public boolean customDetail;
    public boolean hideLike;
    public boolean hideFavor;
    public boolean hideInfo;
    public boolean hideEnter;
    public boolean insertCustomView;
    public int freeSeconds = 1;
    public int detailFreeSeconds = -1;
    public int topDramaId = -1;
}
