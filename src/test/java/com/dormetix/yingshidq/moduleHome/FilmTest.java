/*
 * Drives the home, classify, search and detail screens through Robolectric by clicking real views,
 * then polls with TestServer.await until replies from the stub server have updated the
 * RecyclerViews. The last test skips the UI and checks filtering and paging directly through
 * HttpApi with blocking RxJava calls. The helpers tab, item, inner, text and box find fragments,
 * laid-out rows and the search box. item only works on rows that are already laid out, so each
 * test waits on getChildCount before it clicks.
 */
package com.dormetix.yingshidq.moduleHome;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.TestServer;
import com.dormetix.yingshidq.bean.MovieBean;
import com.dormetix.yingshidq.http.Entity.JSONBean;
import com.dormetix.yingshidq.http.Entity.JSONSearchMovie;
import com.dormetix.yingshidq.http.HttpApi;
import com.dormetix.yingshidq.receiver.utils.ListDataSave;
import com.dormetix.yingshidq.ui.activity.AboutUsActivity;
import com.dormetix.yingshidq.ui.activity.MainActivity;
import com.dormetix.yingshidq.ui.activity.MovieInfoActivity;
import com.dormetix.yingshidq.ui.activity.MovieSearchActivity;
import com.dormetix.yingshidq.ui.fragment.ClassifyFragment;
import com.dormetix.yingshidq.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Film jobs 2-5 (home, classify, search, detail) against the in-process stub server. */
@RunWith(RobolectricTestRunner.class)
public class FilmTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each test's calls reach the stub server; the token test in
        // CoreJobsTest calls it again to restore that after pointing elsewhere.
        TestServer.point();
    }

    @Test
    public void homeTabShowsTagsListsAndOpensScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(activity, HomeFragment.class).getView();
        RecyclerView tags = home.findViewById(R.id.video_tag_recycler);
        RecyclerView hot = home.findViewById(R.id.movie_type_recycler);
        // getItemCount counts adapter data, while getChildCount counts attached row views. Waiting
        // for five children makes sure item(hot, 0) and inner(hot, 0) find a holder.
        TestServer.await(() -> tags.getAdapter().getItemCount() == 6 && hot.getChildCount() == 5);
        assertEquals("热播", text(tags, 0, R.id.video_tag_txt));
        assertEquals("电视剧", text(hot, 0, R.id.is_heavy_weight));
        assertEquals(6, inner(hot, 0).getAdapter().getItemCount());
        assertEquals(5, ((com.youth.banner.Banner) home.findViewById(R.id.banner)).getRealCount());

        // Tag index 2 switches the home tab to the point list. The wait checks isShown as well as
        // the five children, so the list is visible before its first row is clicked.
        item(tags, 2).performClick();
        RecyclerView point = home.findViewById(R.id.point_movie_recycler);
        TestServer.await(() -> point.isShown() && point.getChildCount() == 5);
        assertEquals("重磅热映", ((TextView) home.findViewById(R.id.point_movie).findViewById(R.id.is_heavy_weight)).getText().toString());
        item(point, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // intents started after it.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("星际归途", detail.getStringExtra("name"));
        // The videoTag extra carries the film's tag ids joined by a comma.
        assertEquals("6,7", detail.getStringExtra("videoTag"));

        home.findViewById(R.id.video_search).performClick();
        assertEquals(MovieSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.about).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tag 0 brings back the hot list. The wait includes row 1's inner list, because row 1's
        // go_more_tv view is clicked below.
        item(tags, 0).performClick();
        TestServer.await(() -> hot.isShown() && hot.getChildCount() == 5 && inner(hot, 1).getChildCount() > 0);
        ClassifyFragment classify = tab(activity, ClassifyFragment.class);
        RecyclerView movies = classify.getView().findViewById(R.id.movie_recycler);
        TestServer.await(() -> movies.getAdapter().getItemCount() == 20);
        // go_more_tv on row 1 switches to the classify tab and reloads its list with that row's
        // filter, which shrinks it from 20 films to 11.
        item(hot, 1).findViewById(R.id.go_more_tv).performClick();
        assertTrue(classify.isVisible());
        TestServer.await(() -> movies.getAdapter().getItemCount() == 11);
        assertEquals("星际归途", text(movies, 0, R.id.movie_name));
    }

    @Test
    public void classifyTabFiltersPagesAndOpensDetail() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the bottom bar to the classify tab by its index in activity.fragments.
        activity.navigationBar.selectTab(activity.fragments.indexOf(tab(activity, ClassifyFragment.class)), false);
        View view = tab(activity, ClassifyFragment.class).getView();
        RecyclerView types = view.findViewById(R.id.video_type_recycler);
        RecyclerView videoTags = view.findViewById(R.id.video_tag_recycler);
        RecyclerView movies = view.findViewById(R.id.movie_recycler);
        TestServer.await(() -> types.getAdapter().getItemCount() == 5 && videoTags.getChildCount() > 0 && movies.getAdapter().getItemCount() == 20);
        // Each of the three filter rows starts with the same catch-all label.
        for (int row : new int[]{R.id.video_tag_recycler, R.id.area_tag_recycler, R.id.time_tag_recycler}) {
            assertEquals("全部", text(view.findViewById(row), 0, R.id.video_tag_txt));
        }

        // Scrolling to the last loaded row (19) loads the next page. idleFor lets the scroll
        // animation run, and 20 + 2 = 22 means the second page holds two films.
        movies.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.await(() -> movies.getAdapter().getItemCount() == 22);

        // Choosing a tag replaces the list rather than appending to it, giving 7 films.
        item(videoTags, 3).performClick();
        TestServer.await(() -> movies.getAdapter().getItemCount() == 7);

        EditText box = box(view);
        box.setText("长安");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> movies.getAdapter().getItemCount() == 1);
        // Clearing the box with no editor action reloads the unfiltered tag list, going from 1
        // film back to 7.
        box.setText("");
        TestServer.await(() -> movies.getAdapter().getItemCount() == 7);

        TestServer.await(() -> movies.getChildCount() > 0);
        item(movies, 0).performClick();
        assertEquals("长安雪夜", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void searchScreenSearchesAndKeepsHistory() throws Exception {
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.history_result_recycler);
        RecyclerView chips = activity.findViewById(R.id.history_search_recycler);
        EditText box = box(activity.getWindow().getDecorView());
        // A box holding a single space still returns the full first page of 20 results.
        box.setText(" ");
        activity.findViewById(R.id.search_btn).performClick();
        TestServer.await(() -> results.isShown() && results.getAdapter().getItemCount() == 20);
        box.setText("长安");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.await(() -> results.getAdapter().getItemCount() == 2);
        // Repeats the same search. The sleep lets the reply arrive off the main thread and idle()
        // runs its callbacks, so the one-entry history shows the word was stored only once.
        activity.findViewById(R.id.search_btn).performClick();
        Thread.sleep(300); // its reply (the same two titles) lands before the box is cleared
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"长安"}, activity.getHistoryList());

        // An empty box shows the history chips instead of results. Clicking the one chip reruns
        // its search and gives the same two results.
        box.setText("");
        TestServer.await(() -> chips.isShown() && chips.getChildCount() == 1);
        item(chips, 0).performClick();
        TestServer.await(() -> results.isShown() && results.getAdapter().getItemCount() == 2);

        // Confirming the delete dialog leaves getHistoryList returning an empty string as its
        // first element and hides the history layout.
        activity.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals("", activity.getHistoryList()[0]);
        assertTrue(!activity.findViewById(R.id.history_layout).isShown());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailScreenShowsTitleWithTagLabels() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = tab(main, HomeFragment.class).getView().findViewById(R.id.movie_type_recycler);
        // Also waits until nine tag labels are saved under "videoTagList", because the detail
        // screen's time line shows tag labels.
        TestServer.await(() -> hot.getChildCount() == 5 && inner(hot, 0).getChildCount() > 0
                && new ListDataSave(main, "video_tag_list").getDataList("videoTagList").size() == 9);
        item(inner(hot, 0), 0).performClick();
        // Robolectric does not launch started activities, so the detail screen is built from the
        // intent that the click recorded.
        MovieInfoActivity activity = Robolectric.buildActivity(MovieInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("长安雪夜", ((TextView) activity.findViewById(R.id.movie_name)).getText().toString());
        assertEquals("2024-01-12古装，悬疑", ((TextView) activity.findViewById(R.id.movie_time)).getText().toString());
        assertEquals("主演：沈一舟,苏晚晴", ((TextView) activity.findViewById(R.id.movie_actor)).getText().toString());
        View intro = activity.findViewById(R.id.movie_introduce);
        View explanation = activity.findViewById(R.id.movie_explain);
        // The intro and the explanation views start out in opposite visibility, and clicking
        // explain swaps them.
        assertTrue(intro.isShown() && !explanation.isShown());
        activity.findViewById(R.id.explain).performClick();
        assertTrue(!intro.isShown() && explanation.isShown());
    }

    @Test
    public void laterPagesAppendAndANewSearchReplaces() throws Exception {
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.history_result_recycler);
        activity.findViewById(R.id.search_btn).performClick();
        TestServer.await(() -> results.getChildCount() > 0 && results.getAdapter().getItemCount() == 20);
        results.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Scrolling to row 19 appends a second full page (20 + 20 = 40). The search that follows
        // replaces the list with its 2 matches.
        TestServer.await(() -> results.getAdapter().getItemCount() == 40);
        box(activity.getWindow().getDecorView()).setText("长安");
        activity.findViewById(R.id.search_btn).performClick();
        TestServer.await(() -> results.getAdapter().getItemCount() == 2);
    }

    @Test
    public void historyKeepsEachWordOnceAndShowsAtMostFifty() {
        MovieSearchActivity first = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        // Saves w0 to w52, 53 words in all. Saving 庆余年 a second time adds nothing and does not
        // move it, so there are 55 distinct words. Keeping the newest fifty drops w0 to w4, which
        // puts w5 at index 0, w52 at 47, then 庆余年 and 余年.
        for (int i = 0; i < 53; i++) {
            first.save("w" + i);
        }
        first.save("庆余年");
        first.save("余年");
        first.save("庆余年");
        // A second activity reads the saved history back, so the check covers persistence across
        // instances.
        MovieSearchActivity again = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        String[] history = again.getHistoryList();
        assertEquals(50, history.length); // the newest fifty
        assertEquals("w5", history[0]);
        assertEquals(Arrays.asList("w52", "庆余年", "余年"), Arrays.asList(history).subList(47, 50));
        assertEquals(50, ((RecyclerView) again.findViewById(R.id.history_search_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void serverFiltersByEveryFieldAndPages() {
        // Arguments are type, videoTag, area, time, name, page and limit. Page 2 with a limit of 2
        // returns only the third of the three matches, and type "9" matches nothing.
        assertEquals(Arrays.asList("港湾迷踪", "雾港探案", "霓虹之下"), names(films("1", "", "2", "", "", "1", "10")));
        assertEquals(Arrays.asList("霓虹之下"), names(films("1", "", "2", "", "", "2", "2")));
        assertEquals(Arrays.asList("长安雪夜"), names(films("1", "3", "1", "1", "长安", "1", "10")));
        assertEquals(Arrays.asList("星际归途", "时间裂缝"), names(films("2", "6", "3", "1", "", "1", "10")));
        assertEquals(0, films("9", "", "", "", "", "1", "10").size());

        // Asks only for the area and time tag groups, so the reply leaves the television type
        // group null.
        JSONObject p = new JSONObject();
        p.put("dictType", "area_tag,time_tag");
        JSONBean tags = HttpApi.getVideoTag(HttpApi.packageParam(p)).toBlocking().first();
        assertEquals("0", tags.getCode());
        assertEquals(4, tags.getData().getAreaTag().size());
        assertEquals("更早", tags.getData().getTimeTag().get(4).getDictLabel());
        assertNull(tags.getData().getTelevisionType());
    }

    /**
     * Builds the full parameter set, with isHighQuality always empty. It blocks for the first
     * reply, requires code "0", and returns the film list.
     */
    private static List<MovieBean> films(String type, String videoTag, String area, String time, String name, String page, String limit) {
        JSONObject p = new JSONObject();
        p.put("type", type);
        p.put("videoTag", videoTag);
        p.put("areaTag", area);
        p.put("timeTag", time);
        p.put("isHighQuality", "");
        p.put("name", name);
        p.put("page", page);
        p.put("limit", limit);
        JSONSearchMovie reply = HttpApi.getFilmListByTags(HttpApi.packageParam(p)).toBlocking().first();
        assertEquals("0", reply.getCode());
        return reply.getData().getList();
    }

    private static List<String> names(List<MovieBean> films) {
        List<String> out = new ArrayList<>();
        for (MovieBean film : films) {
            out.add(film.getName());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which throws
        // here. Callers therefore wait on getChildCount first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView inner(RecyclerView hot, int position) {
        return item(hot, position).findViewById(R.id.movie_list_recycler);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** The edit box inside the screen's SearchBar. */
    private static EditText box(View root) {
        // Depends on the EditText being child 0 of the video_search container.
        return (EditText) ((ViewGroup) root.findViewById(R.id.video_search)).getChildAt(0);
    }
}
