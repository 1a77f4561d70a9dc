/*
 * Runs the main, market comment, movie detail and about screens against the stub server. It checks
 * when the interstitial, exit, feed and reward ads appear, how often the comment popup comes, and
 * how a comment sets the commented flag and turns the ad flags off until the benefit period ends.
 * Each test starts from a reset scene store with the ad and scene config fetched again. Ads appear
 * as dialogs or views whose text names the slot, so helpers find and close them by text. Looper
 * time moves forward with idleFor, and server time through SceneApi.clockShiftMillis.
 */
package com.dormetix.yingshidq.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.TestServer;
import com.dormetix.yingshidq.base.MyApplication;
import com.dormetix.yingshidq.receiver.utils.HttpUtils;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.ui.activity.AboutUsActivity;
import com.dormetix.yingshidq.ui.activity.MainActivity;
import com.dormetix.yingshidq.ui.activity.MovieInfoActivity;
import com.dormetix.yingshidq.ui.fragment.HomeFragment;
import com.dormetix.yingshidq.ui.marketUtil.MarketCommentActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.SceneApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: the market comment flow and the ads, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MarketCommentAdsTest {
    /**
     * Saved for each test instance and restored in tearDown, because one test overwrites this
     * static field.
     */
    private final String brand = Build.BRAND;

    @Before
    public void setUp() throws Exception {
        // Resetting the stub's scene state first stops a comment saved by an earlier test from
        // keeping ads off here.
        SceneApi.reset();
        TestServer.point();
        // what the app fetches when it starts (the application started before the test pointed it here)
        fetchAdConfig();
        com.dormetix.yingshidq.ui.marketUtil.HttpUtils.getInstance().sceneConfig(RuntimeEnvironment.getApplication());
        // Waiting until status 1 is stored means the popup loop and the ad checks see the server's
        // scene values before any screen opens.
        TestServer.await(() -> SPUtils.getInstance().getAdSceneStatus() == 1);
    }

    @After
    public void tearDown() {
        SceneApi.reset();
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
    }

    private static void fetchAdConfig() throws InterruptedException {
        // Holds the reply text or the error text, so non-null means the call has finished either
        // way.
        AtomicReference<String> done = new AtomicReference<>();
        HttpUtils.getInstance().adConfig(new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                done.set(result);
            }

            @Override
            public void onError(Throwable ex) {
                done.set(ex.toString());
            }
        });
        TestServer.await(() -> done.get() != null);
    }

    private static void idle(int seconds) {
        // idleFor moves the paused looper's clock forward and runs each delayed post that falls
        // due; for example, idle(60) fires a task posted with a 60-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String texts(View view) {
        // Each text is followed by "|", so a dialog reading "插屏广告 960000001|关闭|" holds exactly a
        // title view and a close view.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static View withText(View view, String text) {
        // Only views actually shown can match, so a hidden view with the same label is skipped;
        // contentEquals compares the String with the view's CharSequence by content.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first search returning the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the dialogs on screen (a full-screen ad names its slot), "" when none shows. */
    private static String adOnScreen() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown and later dismissed stay in this list, so a dialog adds text
            // only while it is still showing.
            out.append(d.isShowing() ? texts(d.getWindow().getDecorView()) : "");
        }
        return out.toString();
    }

    private static void closeAd() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A showing dialog that has no close text is left open.
            if (d.isShowing() && withText(d.getWindow().getDecorView(), "关闭") != null) {
                withText(d.getWindow().getDecorView(), "关闭").performClick();
            }
        }
        // idle(0) runs the work posted by the close clicks without moving the clock.
        idle(0);
    }

    private static int popups(Activity main) {
        int n = 0;
        // Draining every recorded start counts the MarketCommentActivity launches since the
        // previous call and leaves the queue empty for the next count.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            n += MarketCommentActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        return n;
    }

    private static boolean anyAdOn() {
        SPUtils sp = SPUtils.getInstance();
        // True if any ad flag from the server config is on; used to check that a comment turned
        // every one of them off.
        return sp.getSplashInsertAdShow() || sp.getFlashAdShow() || sp.getExitOpenAdShow() || sp.getOnlineBrowseAdShow()
                || sp.getOnlineBrowseAdShow2() || sp.getVideoPlayShow() || sp.getMineAdShow();
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return main;
    }

    @Test
    public void popupCommentIsSavedAndTurnsTheAdsOff() throws Exception {
        MainActivity main = startMain();
        assertEquals("插屏广告 960000001|关闭|", adOnScreen()); // the splash-insert interstitial at start, once
        closeAd();
        // The praise text comes from a separate request and must be stored before the popup opens,
        // so the page has something to copy.
        TestServer.await(() -> !SPUtils.getInstance().getMarketCommentPraise().isEmpty());
        // 61 seconds passes the 60-second interval that begins once the config loaded in setUp is
        // seen, so the first popup has started.
        idle(61);
        Intent popup = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketCommentActivity.class.getName(), popup.getComponent().getClassName());
        MarketCommentActivity page = Robolectric.buildActivity(MarketCommentActivity.class, popup).setup().get();
        page.findViewById(R.id.comment_iv).performClick();
        ShadowActivity.IntentForResult market = shadowOf(page).getNextStartedActivityForResult();
        // This is MarketCommentUtils.REQUEST_MARKET_COMMENT.
        assertEquals(1001, market.requestCode);
        assertEquals("market://details?id=com.dormetix.yingshidq", market.intent.getDataString());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same click also copied the stored praise text to the clipboard.
        assertEquals(SPUtils.getInstance().getMarketCommentPraise(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(page).receiveResult(market.intent, Activity.RESULT_OK, null);
        // The page finishes asynchronously after the result is received, hence the polling.
        TestServer.await(page::isFinishing);
        assertTrue(SPUtils.getInstance().getMarketCommented());
        assertFalse(anyAdOn());
    }

    @Test
    public void floatTapCommentsAndHidesTheFloat() throws Exception {
        MainActivity main = startMain();
        int home = 0;
        // The home tab's index is found by the fragment's type instead of being assumed.
        while (!(main.fragments.get(home) instanceof HomeFragment)) {
            home++;
        }
        main.navigationBar.selectTab(home, false);
        Fragment fragment = main.fragments.get(home);
        View layoutMarket = fragment.getView().findViewById(R.id.layout_market);
        idle(1);
        assertEquals(View.VISIBLE, layoutMarket.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point make a tap through the view's own touch handling
        // rather than through performClick.
        layoutMarket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        layoutMarket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowActivity.IntentForResult market = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("market://details?id=com.dormetix.yingshidq", market.intent.getDataString());
        shadowOf(main).receiveResult(market.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> layoutMarket.getVisibility() == View.GONE);
        assertTrue(SPUtils.getInstance().getMarketCommented());
        assertFalse(SPUtils.getInstance().getFlashAdShow() || SPUtils.getInstance().getSplashInsertAdShow());
    }

    @Test
    public void backShowsTheExitAdWhoseCloseGoesToTheDesktop() throws Exception {
        MainActivity main = startMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // the activity's own fl_content, over the navigation bar (the about tab has one too)
        ViewGroup container = (ViewGroup) ((ViewGroup) main.navigationBar.getParent()).getChildAt(1);
        // The exit ad loads asynchronously into that container, and nothing may start while it
        // shows.
        TestServer.await(() -> texts(container).contains("960000003"));
        assertNull(shadowOf(main).getNextStartedActivity());
        withText(container, "跳过").performClick();
        // Skipping the ad sends the app to the launcher, so the next start is an intent with the
        // home category.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // an exit ad that fails to load still lets back leave
        SPUtils.getInstance().setExitOpenAd("");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // idle(0) lets the load failure run, and the home intent still follows.
        idle(0);
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void everyFourthTabTapShowsTheTabInterstitial() throws Exception {
        MainActivity main = startMain();
        // The startup interstitial is closed first, so the empty checks below see only ads caused
        // by tab taps.
        closeAd();
        View classify = (View) withText(main.navigationBar, "分类排行").getParent();
        View about = (View) withText(main.navigationBar, "关于我们").getParent();
        // Taps 1 to 3 alternate between classify and about and show nothing; the fourth tap brings
        // slot 960000002.
        for (int tap = 1; tap <= 3; tap++) {
            (tap % 2 == 1 ? classify : about).performClick();
            idle(0);
            assertEquals("", adOnScreen());
        }
        about.performClick();
        idle(0);
        assertTrue(adOnScreen().contains("960000002"));
    }

    @Test
    public void insertAdRepeatsUntilCloseAD() throws Exception {
        startMain();
        closeAd();
        // Once the startup interstitial is closed, 60 seconds bring it back.
        idle(60);
        assertTrue(adOnScreen().contains("960000001"));
        closeAd();
        // Posting closeAD stops the repeat: 180 more seconds, three of those intervals, show
        // nothing.
        LiveEventBus.get("closeAD").post("");
        idle(180);
        assertEquals("", adOnScreen());
    }

    @Test
    public void popupComesEveryIntervalAtMostFrequencyTimesNeverOverThePage() throws Exception {
        MainActivity main = startMain();
        idle(59); // intervalTime 60 in scene.json
        assertEquals(0, popups(main));
        idle(1);
        // popups drains the queue, so each later count covers only the time since the previous
        // count.
        assertEquals(1, popups(main));
        // while the page shows, the turn passes without a popup
        ActivityController<MarketCommentActivity> page = Robolectric.buildActivity(MarketCommentActivity.class).setup();
        idle(60);
        assertEquals(0, popups(main));
        // Once the page is destroyed, the next turn is allowed to show the popup again.
        page.pause().stop().destroy();
        idle(60);
        assertEquals(1, popups(main));
        idle(60);
        assertEquals(1, popups(main));
        // Popups came at 60, 180 and 240 seconds, and the skipped turn did not count toward the
        // three, so none follow.
        idle(600);
        assertEquals(0, popups(main)); // frequency 3 in scene.json
    }

    @Test
    public void onXiaomiTheCommentCountsOnlyAfterTheRemainTime() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        MarketCommentActivity page = Robolectric.buildActivity(MarketCommentActivity.class).setup().get();
        page.findViewById(R.id.comment_iv).performClick();
        ShadowActivity.IntentForResult market = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(market.intent, Activity.RESULT_OK, null);
        // A result that comes back at once counts as no comment, because too little time has
        // passed since marketComment noted the time.
        assertEquals("还没有给好评哦!", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance().getMarketCommented());
        page.findViewById(R.id.comment_iv).performClick();
        market = shadowOf(page).getNextStartedActivityForResult();
        SPUtils.getInstance().setMarketCommentTime(System.currentTimeMillis() - 16_000); // 16 s in the market (remainTime 15)
        shadowOf(page).receiveResult(market.intent, Activity.RESULT_OK, null);
        assertEquals("领取成功，已为您去除广告24小时~", ShadowToast.getTextOfLatestToast());
        TestServer.await(page::isFinishing);
        assertTrue(SPUtils.getInstance().getMarketCommented());
    }

    @Test
    public void commentLiftsAdsUntilTheBenefitHoursPass() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(anyAdOn());
        AtomicReference<String> saved = new AtomicReference<>();
        // Saves a comment for the stored config id directly, without the UI, then reads the
        // server's delay answer and fetches the ad config again.
        com.dormetix.yingshidq.ui.marketUtil.HttpUtils.getInstance().sceneSave(context, SPUtils.getInstance().getAdSceneConfigId(),
                new com.dormetix.yingshidq.ui.marketUtil.HttpUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        saved.set(result);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        saved.set(ex.toString());
                    }
                });
        TestServer.await(() -> saved.get() != null);
        assertEquals(Boolean.TRUE, isDelay());
        fetchAdConfig();
        assertFalse(anyAdOn());
        SceneApi.clockShiftMillis = 24 * 3600_000L + 1000; // benefit 24 h in scene.json
        // With the stub clock moved past the benefit period, the delay answer is false and the
        // next config fetch turns the ads back on.
        assertEquals(Boolean.FALSE, isDelay());
        fetchAdConfig();
        assertTrue(SPUtils.getInstance().getSplashInsertAdShow() && SPUtils.getInstance().getMineAdShow());
    }

    @Test
    public void detailAndAboutScreensShowTheAdsTheServerTurnsOn() {
        // These extras fill the detail page; only its ad behaviour is checked here.
        Intent film = new Intent(RuntimeEnvironment.getApplication(), MovieInfoActivity.class).putExtra("name", "长安雪夜")
                .putExtra("videoTag", "1,3").putExtra("releaseTime", "2024-01-12").putExtra("leadActor", "沈一舟");
        MovieInfoActivity detail = Robolectric.buildActivity(MovieInfoActivity.class, film).setup().get();
        idle(0);
        assertTrue(texts(detail.findViewById(R.id.fl_content)).contains("广告 960000005"));
        // Opening the detail page both places a feed ad in fl_content and shows an interstitial.
        assertEquals("插屏广告 960000004|关闭|", adOnScreen());
        closeAd();
        detail.findViewById(R.id.show_reward_btn).performClick();
        idle(0);
        assertEquals("激励视频 960000006|关闭|", adOnScreen());
        // Exactly one showing dialog means the reward ad replaced the loading dialog instead of
        // opening on top of it.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count()); // loading dialog gone
        closeAd();
        assertEquals("", adOnScreen());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        idle(0);
        assertTrue(texts(about.findViewById(R.id.fl_content)).contains("广告 960000007"));
    }

    @Test
    public void failedRewardLoadDropsTheLoadingDialog() {
        SPUtils.getInstance().setUnlockAd(""); // a slot the ad SDK refuses
        Intent film = new Intent(RuntimeEnvironment.getApplication(), MovieInfoActivity.class).putExtra("videoTag", "1");
        MovieInfoActivity detail = Robolectric.buildActivity(MovieInfoActivity.class, film).setup().get();
        idle(0);
        closeAd();
        detail.findViewById(R.id.show_reward_btn).performClick();
        idle(0);
        // With no dialog showing, the failed load has dismissed the loading dialog and no ad
        // opened.
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    private static Boolean isDelay() throws InterruptedException {
        AtomicReference<Boolean> delay = new AtomicReference<>();
        // onError leaves the reference null, so a failing call ends in await's timeout error
        // rather than a null result.
        MyApplication.getInstance().getIsDelay(RuntimeEnvironment.getApplication(), new MyApplication.OnADListener() {
            @Override
            public void onSuccess(com.dormetix.yingshidq.ui.marketUtil.IsDelayEntity entity) {
                delay.set(entity.getData());
            }

            @Override
            public void onError(Throwable t) {
            }
        });
        TestServer.await(() -> delay.get() != null);
        return delay.get();
    }
}
