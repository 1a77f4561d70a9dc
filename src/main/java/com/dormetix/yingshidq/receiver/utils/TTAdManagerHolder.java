package com.dormetix.yingshidq.receiver.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.event.GromoreInitEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the ad SDK with the app's ad app id and hands out its manager.
 */
public class TTAdManagerHolder {

    /** Starts the SDK; posts a GromoreInitEvent with the outcome. */
    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(AppConstant.AD_App_id).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                EventBus.getDefault().post(new GromoreInitEvent(true));
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("ad_gromore", "init fail " + code + " " + msg);
                EventBus.getDefault().post(new GromoreInitEvent(false));
            }
        });
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
