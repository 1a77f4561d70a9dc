/*
 * Runs App.onCreate first, which stores App.instance and starts the drama SDK. It then records
 * itself, reads the server address into AppConstant.BASE_URL, starts the other libraries and calls
 * HttpUtils.adConfig. getIsDelay sends the package, channel and device details to the server and
 * reports the parsed reply or a failure through OnADListener.
 */
package com.dormetix.yingshidq.base;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.djxdemo.App;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.receiver.utils.HttpUtils;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.receiver.utils.TTAdManagerHolder;
import com.dormetix.yingshidq.receiver.utils.Utils;
import com.dormetix.yingshidq.ui.marketUtil.GsonUtil;
import com.dormetix.yingshidq.ui.marketUtil.IsDelayEntity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyApplication extends App {
    public static MyApplication app;

    public static MyApplication getInstance() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getContext return null until this line runs.
        app = this;
        // Set before the calls below, so any request they build from BASE_URL gets the server
        // address.
        AppConstant.BASE_URL = getString(R.string.server_url);
        // Initialised before any blankj helper runs, such as DeviceUtils in getIsDelay.
        com.blankj.utilcode.util.Utils.init(this);
        x.Ext.init(this);
        TTAdManagerHolder.init(this);
        HttpUtils.getInstance().adConfig(null);
    }

    /** Asks the server whether this device's comment benefit still lasts (IsDelayEntity.getData()). */
    public void getIsDelay(Context context, OnADListener listener) {
        RequestParams params = new RequestParams(AppConstant.BASE_URL + "renren-api/api/scene/expire_status");
        params.addParameter("packageName", context.getPackageName());
        params.addParameter("channel", Utils.getChannelName());
        // fileId carries the value of SPUtils.getOaid(), and deviceId carries blankj's unique
        // device id.
        params.addParameter("fileId", SPUtils.getInstance().getOaid());
        params.addParameter("deviceId", DeviceUtils.getUniqueDeviceId());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                IsDelayEntity entity = GsonUtil.stringToObject(result, IsDelayEntity.class);
                // When GsonUtil returns null, the reply is reported as an error, so onSuccess
                // never receives null.
                if (entity == null) {
                    listener.onError(new IllegalStateException("服务器错误"));
                } else {
                    listener.onSuccess(entity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("getIsDelay", ex.toString());
                listener.onError(ex);
            }

            // A cancelled request calls neither listener method.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface OnADListener {
        void onSuccess(IsDelayEntity isDelayEntity);

        void onError(Throwable t);
    }
}
