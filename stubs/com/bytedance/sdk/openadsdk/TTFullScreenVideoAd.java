// Stand-in for the ad SDK's interstitial / full-screen video ad (not served by any registry).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends ScreenAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd(String codeId) {
        super(codeId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        show(activity, "插屏广告");
    }

    @Override
    void onShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    void onClose() {
        if (listener != null) {
            // Every close reports a finished video before the close; this stub never calls
            // onSkippedVideo or onAdVideoBarClick, which the SDK does on skips and clicks.
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }
}
