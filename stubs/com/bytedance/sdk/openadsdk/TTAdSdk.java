// Stand-in for the ad SDK's entry point (not served by any registry): init checks the config and
// answers on the main thread; getAdManager hands out the one manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean ready;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Starts the SDK for config's app id; an empty id fails. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.getAppId())) {
                ready = false;
                callback.fail(4000, "app id is empty");
            } else {
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
