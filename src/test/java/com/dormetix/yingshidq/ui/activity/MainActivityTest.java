/*
 * Robolectric tests that start MainActivity on a 360×640 dp xhdpi screen with native graphics and
 * check its bottom navigation tabs and its fragment list. The first test also draws the window to
 * a PNG. Both tests read on-screen text through texts(), which walks the view tree depth-first.
 * setUp calls TestServer.point() before each test, and the first test passes TestServer.await a
 * condition that holds once home content is shown.
 */
package com.dormetix.yingshidq.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetix.yingshidq.R;
import com.dormetix.yingshidq.TestServer;
import com.dormetix.yingshidq.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.point();
    }

    @Test
    public void startShowsBottomBarAndHomeTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        RecyclerView hotTypes = activity.findViewById(R.id.movie_type_recycler);
        // The condition needs both the 热播 label and at least one row in the hot-type list, so the
        // assertions and the screenshot below see loaded content rather than an empty list.
        TestServer.await(() -> texts(decor).contains("热播") && hotTypes.getChildCount() > 0);

        List<String> texts = texts(decor);
        System.out.println("Texts on screen: " + texts);
        assertTrue(texts.containsAll(Arrays.asList("首页", "分类排行", "关于我们")));
        // The home tab is selected on start only if fragment 0 is a HomeFragment and is visible.
        assertEquals(3, activity.fragments.size());
        assertTrue(activity.fragments.get(0) instanceof HomeFragment);
        assertTrue(activity.fragments.get(0).isVisible());

        // 720×1280 px is the 360×640 dp screen at xhdpi, which has a scale of 2. The decor view is
        // measured and laid out exactly to that size so that drawing fills the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and mkdirs creates
        // target/screenshots when it is missing.
        File png = new File("target/screenshots/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void oneDrawTabFlagAloneKeepsThreeTabs() {
        // Only ShortMovieShow is set. commit() writes synchronously, so the activity built next
        // already reads the flag, and the assertions require that this flag alone adds no 免费剧场
        // tab.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit()
                .putBoolean("ShortMovieShow", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> tabs = texts(activity.navigationBar);
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("首页", "分类排行", "关于我们")) && !tabs.contains("免费剧场"));
        assertEquals(3, activity.fragments.size());
    }

    /** Texts of the TextViews shown on screen, in view-tree order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not shown returns an empty list, so a hidden group's whole subtree is
        // skipped. Empty TextViews are skipped too, and a parent's text comes before its
        // children's, e.g. a shown group holding "A" and a hidden "B" gives [A].
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
