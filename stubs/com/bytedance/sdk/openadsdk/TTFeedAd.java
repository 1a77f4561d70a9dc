// Stand-in for the ad SDK's feed ad (not served by any registry): a template ad renders a plain view
// naming its slot (tap = click, × = dislike); a self-rendered one hands its texts to the app's layout.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private final Context context;
    private final String codeId;
    private final boolean express;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private View adView;
    private boolean destroyed;

    TTFeedAd(Context context, String codeId, boolean express) {
        this.context = context;
        this.codeId = codeId;
        this.express = express;
    }

    /**
     * The activity argument is ignored in this stub, and no dislike dialog is shown: the × view
     * built in render reports one fixed reason at once. The real SDK shows its own dislike dialog
     * in the activity and reports the reason the user picks.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(express, () -> destroyed = true);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (renderListener == null || destroyed) {
                return;
            }
            if (!express) {
                renderListener.onRenderFail(null, "not a template ad", 40029);
                return;
            }
            LinearLayout box = new LinearLayout(context);
            box.setBackgroundColor(Color.DKGRAY);
            box.addView(AdScreen.text(context, getTitle() + "\n" + getDescription()),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View close = AdScreen.text(context, "×");
            close.setOnClickListener(v -> {
                if (dislike != null) {
                    dislike.onShow();
                    dislike.onSelected(0, "不感兴趣", false);
                }
            });
            box.addView(close);
            box.setOnClickListener(v -> renderListener.onAdClick());
            onShown(box, renderListener::onAdShow);
            adView = box;
            renderListener.onRenderSuccess(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        });
    }

    public View getAdView() {
        return adView;
    }

    @Override
    public String getTitle() {
        return "广告 " + codeId;
    }

    @Override
    public String getDescription() {
        return "信息流广告";
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> listener.onAdClicked(x, this));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(x -> listener.onAdCreativeClick(x, this));
        }
        onShown(container, () -> listener.onAdShow(this));
    }

    private static void onShown(View view, Runnable shown) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
