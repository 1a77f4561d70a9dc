/*
 * Checks the about page, feedback, web page and token refresh against the stub server. Clicks may
 * start an activity only after a server reply, so nextStarted polls for the intent, and
 * assertOpensWeb builds on it to check WebActivity's "url" extra. LoginListener collects string
 * events from EventBus for the token test. That test then captures the next request's token header
 * with a JDK HttpServer on a free port, and restores the stub server afterwards.
 */
package com.dormetix.yingshidq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.TestServer;
import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.http.ApiService;
import com.dormetix.yingshidq.http.RetrofitServiceManager;
import com.dormetix.yingshidq.receiver.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.AppApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7, 8 and 11: about page, feedback, web page and token refresh, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.point();
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it popped, since each
        // getNextStartedActivity call removes it.
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertOpensWeb(Activity activity, int viewId, String url) throws InterruptedException {
        activity.findViewById(viewId).performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
    }

    @Test
    public void aboutShowsServerIcpAndOpensDocumentsFeedbackAndBack() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView icp = about.findViewById(R.id.tv_icp);
        // The ICP text arrives from the server, so the test polls for it rather than reading it at
        // once.
        TestServer.await(() -> icp.getText().toString().equals("京ICP备00000000号-1A"));
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.suggest).getVisibility());

        // Each document row opens WebActivity with a fixed page under one shared base.
        assertOpensWeb(about, R.id.tv_icp, "https://beian.miit.gov.cn/");
        String docs = "https://www.example.com/yingshidq/";
        assertOpensWeb(about, R.id.ll_protocol, docs + "user-agreement.html");
        assertOpensWeb(about, R.id.ll_private, docs + "privacy-policy.html");
        assertOpensWeb(about, R.id.ll_personal, docs + "personal-info-list.html");
        assertOpensWeb(about, R.id.ll_third, docs + "third-party-sdk-list.html");

        about.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted(about).getComponent().getClassName());
        about.findViewById(R.id.suggest).performClick();
        // The suggest row starts an intent whose data is a store details URI for the app's
        // package.
        assertEquals("market://details?id=com.dormetix.yingshidq", nextStarted(about).getDataString());

        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void documentUrlArrivingAfterTheAboutPageClosedIsDropped() throws Exception {
        ActivityController<AboutUsActivity> about = Robolectric.buildActivity(AboutUsActivity.class).setup();
        // Requests a document and destroys the page before the reply arrives. The loop idles the
        // main looper for about a second (50 × 20 ms) so the reply's handler runs, and the test
        // then expects no activity to have started.
        about.get().findViewById(R.id.ll_private).performClick();
        about.pause().stop().destroy();
        for (int i = 0; i < 50; i++) { // the reply comes back meanwhile
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(about.get()).getNextStartedActivity());
    }

    @Test
    public void aboutHidesRateRowsWhenFloatStatusIsZero() throws Exception {
        // Set before the page is built, so the first render already hides both rate rows.
        SPUtils.getInstance().setAdSceneFloatStatus(0);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TestServer.await(() -> about.findViewById(R.id.suggest).getVisibility() == View.GONE);
        assertEquals(View.GONE, about.findViewById(R.id.suggest1).getVisibility());
    }

    @Test
    public void feedbackIsPostedThankedAndCloses() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("  希望多些纪录片  ");
        // Surrounding spaces are trimmed before the content is posted; the test waits for the page
        // to finish itself.
        feedback.findViewById(R.id.btn_submit).performClick();
        TestServer.await(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Reads the newest entry the stub server recorded.
        assertEquals("希望多些纪录片", AppApi.FEEDBACK.get(AppApi.FEEDBACK.size() - 1).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingSent() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Whitespace-only content only shows the prompt toast and leaves the page open.
        TestServer.await(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void webPageLoadsUrlAndBackCloses() {
        String url = "https://www.example.com/yingshidq/privacy-policy.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // Reads the URL through the shadow WebView, because Robolectric loads no page.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    public static class LoginListener {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onMessage(String msg) {
            messages.add(msg);
        }
    }

    @Test
    public void refreshTokenStoresNewTokenThatLaterCallsCarry() throws Exception {
        // Sets an id of 42 and removes any token, so the refresh must store a new one. The token
        // is expected to start with "42.".
        com.blankj.utilcode.util.SPUtils.getInstance().put("id", "42");
        com.blankj.utilcode.util.SPUtils.getInstance().remove(AppConstant.TOKEN);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LoginListener listener = new LoginListener();
        EventBus.getDefault().register(listener);
        try {
            EventBus.getDefault().post("refreshToken");
            TestServer.await(() -> listener.messages.contains("login"));
        } finally {
            // Unregistering and destroying the activity in finally keeps later tests from
            // receiving these events.
            EventBus.getDefault().unregister(listener);
            main.destroy();
        }
        String token = com.blankj.utilcode.util.SPUtils.getInstance().getString(AppConstant.TOKEN);
        assertTrue(token, token.startsWith("42."));

        // a later call through the rebuilt Retrofit carries the new token
        String[] seen = new String[1];
        // Port 0 picks a free port. The handler records the token header and replies 200 with no
        // body (length -1).
        HttpServer probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", exchange -> {
            seen[0] = exchange.getRequestHeaders().getFirst("token");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        probe.start();
        try {
            AppConstant.BASE_URL = "http://127.0.0.1:" + probe.getAddress().getPort() + "/";
            // Reloads so Retrofit picks up the changed BASE_URL. onErrorReturn turns any failure
            // on the empty reply into null, so first() returns instead of throwing.
            RetrofitServiceManager.getInstance().reload();
            RetrofitServiceManager.getInstance().create(ApiService.class)
                    .refreshToken(RequestBody.create(MediaType.parse("application/json"), "{}"))
                    .onErrorReturn(e -> null).toBlocking().first();
        } finally {
            probe.stop(0);
            // Restores the stub server for later tests even if the call fails.
            TestServer.point();
        }
        assertEquals(token, seen[0]);
    }
}
