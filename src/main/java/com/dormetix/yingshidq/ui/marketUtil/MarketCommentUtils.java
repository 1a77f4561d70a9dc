package com.dormetix.yingshidq.ui.marketUtil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dormetix.yingshidq.receiver.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用市场好评: the popup looper and the jump to the market.
 */
public class MarketCommentUtils {
    public static final int REQUEST_MARKET_COMMENT = 1001;
    private static MarketCommentUtils utils;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;

    public static synchronized MarketCommentUtils getInstance() {
        if (utils == null) {
            utils = new MarketCommentUtils();
        }
        return utils;
    }

    /**
     * Fetches the scene config and praise text, then every AdSceneLooperSecond seconds posts a
     * MarketCommentEvent while the scene status is 1, the device has not commented and the comment
     * page is not showing, at most MarketCommentShowCount times; ends with the activity.
     */
    public void marketCommentLooperTask(Activity activity) {
        HttpUtils.getInstance().sceneConfig(activity);
        HttpUtils.getInstance().scenePraise(activity);
        if (task != null) {
            handler.removeCallbacks(task);
        }
        task = new Runnable() {
            private boolean configured;
            private int shown;

            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }
                SPUtils sp = SPUtils.getInstance();
                int seconds = sp.getAdSceneLooperSecond();
                if (!configured) {
                    // wait (checking each second) for the config, then one interval
                    configured = seconds > 0;
                    handler.postDelayed(this, configured ? seconds * 1000L : 1000L);
                    return;
                }
                if (sp.getAdSceneStatus() == 1 && !sp.getMarketCommented() && !sp.getMarketCommentShowing()
                        && shown < sp.getMarketCommentShowCount()) {
                    shown++;
                    EventBus.getDefault().post(new MarketCommentEvent());
                }
                if (shown < sp.getMarketCommentShowCount()) {
                    handler.postDelayed(this, seconds * 1000L);
                }
            }
        };
        handler.post(task);
    }

    /**
     * Notes the time and opens this package's page in the market for a result (1001).
     */
    public void marketComment(Activity activity) {
        SPUtils.getInstance().setMarketCommentTime(System.currentTimeMillis());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_MARKET_COMMENT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_LONG).show();
        }
    }
}
