/*
 * Wraps one SharedPreferences file with typed getters and setters. HttpUtils.save writes the ad
 * slot ids and show flags, and the ad looper and screens read them back. Each setter uses apply(),
 * which updates the in-memory values at once and writes to disk in the background, so a read right
 * after a set already sees the new value. Unset keys fall back to "" for ids, false for flags and
 * 0 for numbers, except the float status, which starts at 1.
 */
package com.dormetix.yingshidq.receiver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormetix.yingshidq.base.MyApplication;

/**
 * The app's stored settings (SharedPreferences "app_settings"): ad slot ids and show flags per
 * position, the market comment scene and the device's state.
 */
public class SPUtils {
    private static SPUtils instance;
    /**
     * Kept so getInstance can compare it with the application's current context.
     */
    private final Context context;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** Bound to the current application (tests make a new one each time). */
    public static synchronized SPUtils getInstance() {
        // The comparison is by identity: a new Application object gets a new wrapper over the same
        // file name, while within one run the same wrapper is returned on every call.
        if (instance == null || instance.context != MyApplication.getContext()) {
            instance = new SPUtils(MyApplication.getContext());
        }
        return instance;
    }

    /**
     * Slot id for position 1, written together with SplashInsertAdShow by HttpUtils.save; it stays
     * "" until a config reply names it.
     */
    public String getSplashInsertAd() {
        return sp.getString("SplashInsertAd", "");
    }

    public void setSplashInsertAd(String value) {
        sp.edit().putString("SplashInsertAd", value).apply();
    }

    /**
     * TabAd pairs with FlashAdShow for position 2, although their names differ.
     */
    public String getTabAd() {
        return sp.getString("TabAd", "");
    }

    public void setTabAd(String value) {
        sp.edit().putString("TabAd", value).apply();
    }

    /**
     * ExitOpenAd pairs with ExitOpenAdShow for position 3.
     */
    public String getExitOpenAd() {
        return sp.getString("ExitOpenAd", "");
    }

    public void setExitOpenAd(String value) {
        sp.edit().putString("ExitOpenAd", value).apply();
    }

    /**
     * OnlineBrowseAd is position 4's slot; OnlineBrowseAd2 below is position 5's.
     */
    public String getOnlineBrowseAd() {
        return sp.getString("OnlineBrowseAd", "");
    }

    public void setOnlineBrowseAd(String value) {
        sp.edit().putString("OnlineBrowseAd", value).apply();
    }

    public String getOnlineBrowseAd2() {
        return sp.getString("OnlineBrowseAd2", "");
    }

    public void setOnlineBrowseAd2(String value) {
        sp.edit().putString("OnlineBrowseAd2", value).apply();
    }

    /**
     * UnlockAd pairs with VideoPlayShow for position 6.
     */
    public String getUnlockAd() {
        return sp.getString("UnlockAd", "");
    }

    public void setUnlockAd(String value) {
        sp.edit().putString("UnlockAd", value).apply();
    }

    /**
     * MineAd pairs with MineAdShow for position 7.
     */
    public String getMineAd() {
        return sp.getString("MineAd", "");
    }

    public void setMineAd(String value) {
        sp.edit().putString("MineAd", value).apply();
    }

    public String getAdSceneConfigId() {
        return sp.getString("AdSceneConfigId", "");
    }

    public void setAdSceneConfigId(String value) {
        sp.edit().putString("AdSceneConfigId", value).apply();
    }

    public String getMarketCommentPraise() {
        return sp.getString("MarketCommentPraise", "");
    }

    public void setMarketCommentPraise(String value) {
        sp.edit().putString("MarketCommentPraise", value).apply();
    }

    /**
     * False until a config reply turns it on, so the insert looper loads nothing before the first
     * successful adConfig.
     */
    public boolean getSplashInsertAdShow() {
        return sp.getBoolean("SplashInsertAdShow", false);
    }

    public void setSplashInsertAdShow(boolean value) {
        sp.edit().putBoolean("SplashInsertAdShow", value).apply();
    }

    public boolean getFlashAdShow() {
        return sp.getBoolean("FlashAdShow", false);
    }

    public void setFlashAdShow(boolean value) {
        sp.edit().putBoolean("FlashAdShow", value).apply();
    }

    public boolean getExitOpenAdShow() {
        return sp.getBoolean("ExitOpenAdShow", false);
    }

    public void setExitOpenAdShow(boolean value) {
        sp.edit().putBoolean("ExitOpenAdShow", value).apply();
    }

    public boolean getOnlineBrowseAdShow() {
        return sp.getBoolean("OnlineBrowseAdShow", false);
    }

    public void setOnlineBrowseAdShow(boolean value) {
        sp.edit().putBoolean("OnlineBrowseAdShow", value).apply();
    }

    public boolean getOnlineBrowseAdShow2() {
        return sp.getBoolean("OnlineBrowseAdShow2", false);
    }

    public void setOnlineBrowseAdShow2(boolean value) {
        sp.edit().putBoolean("OnlineBrowseAdShow2", value).apply();
    }

    public boolean getVideoPlayShow() {
        return sp.getBoolean("VideoPlayShow", false);
    }

    public void setVideoPlayShow(boolean value) {
        sp.edit().putBoolean("VideoPlayShow", value).apply();
    }

    public boolean getMineAdShow() {
        return sp.getBoolean("MineAdShow", false);
    }

    public void setMineAdShow(boolean value) {
        sp.edit().putBoolean("MineAdShow", value).apply();
    }

    /**
     * Once true, AdChaPingAppLooperUtils stops loading new insert ads, though its ticks keep
     * running.
     */
    public boolean getMarketCommented() {
        return sp.getBoolean("MarketCommented", false);
    }

    public void setMarketCommented(boolean value) {
        sp.edit().putBoolean("MarketCommented", value).apply();
    }

    public boolean getMarketCommentShowing() {
        return sp.getBoolean("MarketCommentShowing", false);
    }

    public void setMarketCommentShowing(boolean value) {
        sp.edit().putBoolean("MarketCommentShowing", value).apply();
    }

    public int getTabChangeCount() {
        return sp.getInt("TabChangeCount", 0);
    }

    public void setTabChangeCount(int value) {
        sp.edit().putInt("TabChangeCount", value).apply();
    }

    public int getMarketCommentBenefit() {
        return sp.getInt("MarketCommentBenefit", 0);
    }

    public void setMarketCommentBenefit(int value) {
        sp.edit().putInt("MarketCommentBenefit", value).apply();
    }

    public int getMarketCommentShowCount() {
        return sp.getInt("MarketCommentShowCount", 0);
    }

    public void setMarketCommentShowCount(int value) {
        sp.edit().putInt("MarketCommentShowCount", value).apply();
    }

    public int getAdSceneLooperSecond() {
        return sp.getInt("AdSceneLooperSecond", 0);
    }

    public void setAdSceneLooperSecond(int value) {
        sp.edit().putInt("AdSceneLooperSecond", value).apply();
    }

    public int getAdSceneStatus() {
        return sp.getInt("AdSceneStatus", 0);
    }

    public void setAdSceneStatus(int value) {
        sp.edit().putInt("AdSceneStatus", value).apply();
    }

    /** Float (浮标) scene status; shown (1) until the server's scene config says otherwise. */
    public int getAdSceneFloatStatus() {
        return sp.getInt("AdSceneFloatStatus", 1);
    }

    public void setAdSceneFloatStatus(int value) {
        sp.edit().putInt("AdSceneFloatStatus", value).apply();
    }

    public void setAdSceneFloatId(String value) {
        sp.edit().putString("AdSceneFloatId", value).apply();
    }

    public void setAdSceneFixedId(String value) {
        sp.edit().putString("AdSceneFixedId", value).apply();
    }

    public void setAdSceneFixedStatus(int value) {
        sp.edit().putInt("AdSceneFixedStatus", value).apply();
    }

    /** Seconds the user must stay in the market before a comment counts. */
    public void setMarketCommentDisTime(int value) {
        // Kept in seconds; getMarketCommentTime multiplies it by 1000 to compare with
        // milliseconds.
        sp.edit().putInt("MarketCommentDisTime", value).apply();
    }

    /** When the market page was opened (ms). */
    public void setMarketCommentTime(long value) {
        sp.edit().putLong("MarketCommentTime", value).apply();
    }

    /** True once MarketCommentDisTime seconds have passed since the market page was opened. */
    public boolean getMarketCommentTime() {
        // Example: opened at 1,000,000 ms with a 30-second wait gives true from 1,030,000 ms on;
        // an unset open time (0) always gives false.
        long opened = sp.getLong("MarketCommentTime", 0);
        // The 1000L makes the product a long, so a large wait in seconds cannot overflow int; an
        // unset wait (0) gives true as soon as an open time is stored.
        return opened > 0 && System.currentTimeMillis() - opened >= sp.getInt("MarketCommentDisTime", 0) * 1000L;
    }

    /**
     * Positions 8 and 9 store only these flags, with no slot id.
     */
    public boolean getShortMovieShow() {
        return sp.getBoolean("ShortMovieShow", false);
    }

    public boolean getSmallVideoShow() {
        return sp.getBoolean("SmallVideoShow", false);
    }

    public void setShortMovieShow(boolean value) {
        sp.edit().putBoolean("ShortMovieShow", value).apply();
    }

    public void setSmallVideoShow(boolean value) {
        sp.edit().putBoolean("SmallVideoShow", value).apply();
    }

    /** The device's OAID, "" while none is known. */
    public String getOaid() {
        // Sent by HttpUtils.adConfig as its personnel field.
        return sp.getString("Oaid", "");
    }

    public void setWelcomePageFinish(boolean value) {
        sp.edit().putBoolean("WelcomePageFinish", value).apply();
    }

    public void setPermissionToBack(boolean value) {
        sp.edit().putBoolean("PermissionToBack", value).apply();
    }
}
