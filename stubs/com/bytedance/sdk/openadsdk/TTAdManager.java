// Stand-in for the ad SDK's manager (not served by any registry): makes ad loaders, tells versions.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSdkVersion() {
        return "1.0-standin";
    }

    public String getPluginVersion() {
        return "1.0-standin";
    }
}
