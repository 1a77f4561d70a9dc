/*
 * Robolectric tests that open the drama and video screens and their config screens, drive them
 * with clicks and typed text, and check the text shown, the intents started and the toasts raised.
 * Helpers run the main looper and gather the text of every TextView under a view. The first test
 * also points the app at the in-process stub server and waits for its ad config to be stored
 * before opening the main screen.
 */
package com.bytedance.djxdemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.djxdemo.drama.DramaActivity;
import com.bytedance.djxdemo.drama.DramaDetailActivity;
import com.bytedance.djxdemo.drama.DramaDetailConfigActivity;
import com.bytedance.djxdemo.drama.DrawDramaActivity;
import com.bytedance.djxdemo.drama.DrawDramaConfigActivity;
import com.bytedance.djxdemo.login.LoginActivity;
import com.bytedance.djxdemo.main.MoreActivity;
import com.bytedance.djxdemo.video.view.VideoActivity;
import com.dormetix.yingshidq.TestServer;
import com.dormetix.yingshidq.receiver.utils.HttpUtils;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.dormetix.yingshidq.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DramaScreensTest {

    private static void idle() {
        // Runs every task queued on the main looper now, so work posted during creation or a click
        // has finished before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text the screen shows. */
    private static String texts(View v) {
        // Buttons and EditTexts extend TextView, so their labels and typed text count as shown;
        // the walk stops at any TextView and otherwise collects descendants in child order.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private static String screen(Activity a) {
        // Idling first lets fragment transactions and posted updates settle before the text is
        // read from the window's decor view.
        idle();
        return texts(a.getWindow().getDecorView());
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible; with a
        // null intent Robolectric builds a default one for the class.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    private static <T extends Activity> T open(Class<T> c) {
        return open(c, null);
    }

    @Test
    public void dramaAndVideoTabsShowDrawWidgets() throws Exception {
        TestServer.point();
        // the server's ad config turns short movie and small video on
        HttpUtils.getInstance().adConfig(null);
        // adConfig is called with no listener, and its answer arrives on another thread, so the
        // test polls until both show flags are stored.
        TestServer.await(() -> SPUtils.getInstance().getShortMovieShow() && SPUtils.getInstance().getSmallVideoShow());
        MainActivity main = open(MainActivity.class);
        // Tab 0 must hold the drama feed widget and tab 1 the video feed widget, read straight
        // from MainActivity's fragments list.
        assertTrue(texts(main.fragments.get(0).getView()).contains("短剧推荐流"));
        main.navigationBar.selectTab(1, false);
        // Idling after the tab switch lets the second fragment's view be created before its text
        // is read.
        idle();
        assertTrue(texts(main.fragments.get(1).getView()).contains("视频推荐流"));
    }

    @Test
    public void dramaHomeAndVideoScreensShowTheirWidgets() {
        // Neither screen depends on the server, so these open without pointing it anywhere.
        assertTrue(screen(open(DramaActivity.class)).contains("短剧剧场"));
        assertTrue(screen(open(VideoActivity.class)).contains("视频推荐流"));
    }

    @Test
    public void moreOpensScreensAndListsVersionsOnFourTaps() {
        MoreActivity more = open(MoreActivity.class);
        more.findViewById(R.id.btn_more_drama).performClick();
        // getNextStartedActivity pops the oldest recorded start, so each check sees the intent its
        // own click just produced.
        assertEquals(DramaActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.btn_more_video).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        TextView versions = more.findViewById(R.id.tv_more_versions);
        // Three taps must leave the text empty and the fourth must fill it, which tests the
        // tap-count threshold from both sides.
        for (int i = 0; i < 3; i++) {
            versions.performClick();
        }
        assertEquals("", versions.getText().toString());
        versions.performClick();
        String text = versions.getText().toString();
        // Passing the text as the failure message shows what was actually listed when a version
        // line is missing.
        assertTrue(text, text.contains("applog: ") && text.contains("djxsdk: ") && text.contains("穿山甲Plugin: ")
                && text.contains("环境: androidx"));
    }

    @Test
    public void loginAndLogout() {
        LoginActivity login = open(LoginActivity.class);
        TextView tips = login.findViewById(R.id.tv_login_tips);
        assertEquals("未登录", tips.getText().toString());

        login.findViewById(R.id.btn_login_login).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty uid must raise a toast and leave the dialog open for input.
        dialog.findViewById(R.id.btn_login_confirm).performClick();
        assertEquals("请输入uid", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_login_uid)).setText("u42");
        dialog.findViewById(R.id.btn_login_confirm).performClick();
        idle();
        assertEquals("已登录：u42", tips.getText().toString());
        // The uid is also readable through the companion object, without the activity.
        assertEquals("u42", LoginActivity.Companion.getUid());

        login.findViewById(R.id.btn_login_logout).performClick();
        // No idle is needed here because logging out updates the tips text synchronously.
        assertEquals("未登录", tips.getText().toString());
    }

    @Test
    public void drawConfigOpensDrawWidgetWithItsOptions() {
        DrawDramaConfigActivity config = open(DrawDramaConfigActivity.class);
        config.findViewById(R.id.item_btn_channel).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_recommend).performClick();
        // Picking the recommend entry in the channel dialog must update the channel label on the
        // config screen.
        assertEquals("推荐", ((TextView) config.findViewById(R.id.item_btn_tv_channel_text)).getText().toString());
        ((Switch) config.findViewById(R.id.item_btn_hide_like_switch)).setChecked(true);
        ((EditText) config.findViewById(R.id.et_drama_free)).setText("x");
        ((EditText) config.findViewById(R.id.et_drama_top_id)).setText("7");
        config.findViewById(R.id.btn_enter_mixed).performClick();

        // The draw screen is opened from the intent the config screen started, so what it shows
        // reflects the extras that screen put in.
        String shown = screen(open(DrawDramaActivity.class, shadowOf(config).getNextStartedActivity()));
        // The non-numeric "x" for free seconds arrives as 1 and the untouched detail field as -1,
        // the config screen's fallback values, while the recommend channel arrives as
        // drawChannelType 1.
        assertTrue(shown, shown.contains("短剧推荐流") && shown.contains("drawChannelType: 1") && shown.contains("hideLike: true")
                && shown.contains("freeSeconds: 1") && shown.contains("detailFreeSeconds: -1") && shown.contains("topDramaId: 7"));
    }

    @Test
    public void detailConfigRequestsDramaAndOpensDetail() {
        DramaDetailConfigActivity config = open(DramaDetailConfigActivity.class);
        ((EditText) config.findViewById(R.id.item_et_drama_id)).setText("42");
        ((EditText) config.findViewById(R.id.item_et_drama_index)).setText("3");
        ((Switch) config.findViewById(R.id.item_btn_insert_draw_ad)).setChecked(true);
        // Switching insert-ad on must reveal its config row.
        assertEquals(View.VISIBLE, config.findViewById(R.id.item_layout_insert_draw_ad_config).getVisibility());
        ((EditText) config.findViewById(R.id.item_et_insert_draw_ad_config)).setText("every 3");
        config.findViewById(R.id.btn_enter_drama_detail).performClick();
        // The toast is read right after the click with no idle, so the request for drama 42 has
        // already completed by then.
        assertEquals("请求成功", ShadowToast.getTextOfLatestToast());

        Intent intent = shadowOf(config).getNextStartedActivity();
        // The free-set field was not edited, so 5 is the value it held when the screen opened.
        assertEquals(5, intent.getIntExtra(DramaDetailConfigActivity.KEY_DRAMA_FREE_SET, 0));
        String shown = screen(open(DramaDetailActivity.class, intent));
        assertTrue(shown, shown.contains("短剧详情：短剧42 第3集") && shown.contains("freeSet: 5")
                && shown.contains("insertDrawAdConfig: every 3"));
    }

    @Test
    public void detailConfigShowsRequestFailure() {
        DramaDetailConfigActivity config = open(DramaDetailConfigActivity.class);
        ((EditText) config.findViewById(R.id.item_et_drama_id)).setText("0");
        config.findViewById(R.id.btn_enter_drama_detail).performClick();
        // Id 0 gets a failed request, and no detail screen starts.
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(config).getNextStartedActivity());
        // no id: refused before any request; a required number left empty: the detail does not open
        ((EditText) config.findViewById(R.id.item_et_drama_id)).setText("");
        config.findViewById(R.id.btn_enter_drama_detail).performClick();
        assertEquals("请输入短剧id", ShadowToast.getTextOfLatestToast());
        ((EditText) config.findViewById(R.id.item_et_drama_id)).setText("42");
        ((EditText) config.findViewById(R.id.item_et_free_set)).setText("");
        config.findViewById(R.id.btn_enter_drama_detail).performClick();
        // With the free-set field emptied, the detail does not open even though the id is valid.
        assertNull(shadowOf(config).getNextStartedActivity());
    }
}
