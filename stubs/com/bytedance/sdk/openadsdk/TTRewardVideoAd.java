// Stand-in for the ad SDK's reward video ad (not served by any registry).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends ScreenAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle rewardBundle);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String codeId) {
        super(codeId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        show(activity, "激励视频");
    }

    @Override
    void onShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /** Closing after the video grants the reward. */
    @Override
    void onClose() {
        if (listener != null) {
            listener.onVideoComplete();
            // The reward values are fixed here (amount 1, name set to the code id, type 0),
            // whereas the SDK reports the values configured for the ad slot.
            listener.onRewardVerify(true, 1, codeId, 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        }
    }
}
