/*
 * Runs a repeating full-screen video ad on the main thread. start() cancels any earlier loop and
 * posts a tick that re-posts itself every interval; each tick reads the stored settings and, when
 * allowed, loads the slot's ad and shows it once it is cached. tick and ad are the shared state:
 * destroyAD clears both, and a load that finishes after its loop was replaced or ended is dropped
 * by comparing its owning tick.
 */
package com.dormetix.yingshidq.receiver.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * The repeating insert (插屏) ad: every interval it shows the splash-insert slot while that slot is
 * on, the device has not commented and no insert ad is open, until destroyAD.
 */
public class AdChaPingAppLooperUtils {
    private static AdChaPingAppLooperUtils utils;
    /**
     * Bound to the main looper, so every tick runs on the UI thread whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdCloseListener listener;
    private Runnable tick;
    private TTFullScreenVideoAd ad;

    public interface OnAdCloseListener {
        void onAdClose();
    }

    /** The one looper; listener hears each close of its ad. */
    public static synchronized AdChaPingAppLooperUtils getInstance(OnAdCloseListener listener) {
        if (utils == null) {
            utils = new AdChaPingAppLooperUtils();
        }
        // Replaced on every call, so only the latest caller hears closes, even of an ad that an
        // earlier caller's loop opened.
        utils.listener = listener;
        return utils;
    }

    public void start(Activity activity, int seconds) {
        // Clears the old tick and ad first, so repeated start calls never leave two loops posted.
        destroyAD();
        tick = new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    destroyAD();
                    return;
                }
                SPUtils sp = SPUtils.getInstance();
                // A non-null ad (shown and not yet closed) skips the load; with the show flag off
                // or a comment recorded, the tick only re-posts.
                if (ad == null && sp.getSplashInsertAdShow() && !sp.getMarketCommented()) {
                    showAD(activity, sp.getSplashInsertAd(), this);
                }
                // Re-posted whatever the checks decided: with 60 seconds, the checks run at 60,
                // 120, 180 s and so on after start.
                handler.postDelayed(this, seconds * 1000L);
            }
        };
        handler.postDelayed(tick, seconds * 1000L);
    }

    private void showAD(Activity activity, String codeId, Runnable owner) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setOrientation(TTAdConstant.VERTICAL).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ad_looper", "insert ad error " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd loaded) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd loaded) {
                // Each start makes a new Runnable, so a load begun by a replaced or ended loop no
                // longer matches tick and is dropped without being shown.
                if (tick != owner) {
                    return; // ended while loading
                }
                ad = loaded;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        ad = null;
                        listener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /** Ends the looper and closes its open ad. */
    public void destroyAD() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
        if (ad != null) {
            ad.getMediationManager().destroy();
            ad = null;
        }
    }
}
