package com.dormetix.yingshidq.receiver.utils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Makes sure the ad SDK runs before a screen loads ads.
 */
public class AdSparkUtils {
    private static AdSparkUtils utils;

    public static synchronized AdSparkUtils getInstance() {
        if (utils == null) {
            utils = new AdSparkUtils();
        }
        return utils;
    }

    /** Starts the ad SDK when the application has not (its loads wait behind the start on the main thread). */
    public void initAdSpark(Activity activity) {
        if (!TTAdSdk.isSdkReady()) {
            TTAdManagerHolder.init(activity.getApplicationContext());
        }
    }
}
