// Stand-in for the ad SDK's splash ad (not served by any registry): a plain view naming its slot,
// with a 跳过 button; it closes itself 5 s after it shows.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public class CSJSplashAd {
    private final FrameLayout view;
    private SplashAdListener listener;
    private boolean closed;
    private final Runnable countdown = () -> close(2);

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, String codeId) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        TextView label = AdScreen.text(context, "开屏广告 " + codeId);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        TextView skip = AdScreen.text(context, "跳过");
        skip.setOnClickListener(v -> close(1));
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
                v.postDelayed(countdown, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(countdown);
            }
        });
    }

    private void close(int closeType) {
        if (!closed && listener != null) {
            closed = true;
            listener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationAdManager getMediationManager() {
        return new MediationAdManager(() -> {
            closed = true;
            view.removeCallbacks(countdown);
        });
    }
}
