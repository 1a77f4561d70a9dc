package com.dormetix.yingshidq.receiver.utils;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Repeats the insert ad on the app's screen until the device has commented ("closeAD") or
 * AdChaPingAppLooperUtils.destroyAD ends it.
 */
public class AdAppLooperUtils {
    /** Seconds between two insert ads. */
    public static final int INSERT_AD_SECONDS = 60;
    private static AdAppLooperUtils utils;
    private final Activity activity;

    private AdAppLooperUtils(Activity activity) {
        this.activity = activity;
    }

    public static synchronized AdAppLooperUtils getInstance(Activity activity) {
        if (utils == null || utils.activity != activity) {
            utils = new AdAppLooperUtils(activity);
        }
        return utils;
    }

    public void showInsertAd() {
        AdChaPingAppLooperUtils looper = AdChaPingAppLooperUtils.getInstance(() -> Log.d("ad_looper", "insert ad closed"));
        looper.start(activity, INSERT_AD_SECONDS);
        LiveEventBus.get("closeAD", String.class).observe((LifecycleOwner) activity, s -> looper.destroyAD());
    }
}
