// Stands in for com.next.easynavigation.view.EasyNavigationBar: bottom tabs (icon + title) that show one fragment at a time.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /** Returns true to keep the current tab. */
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private final FrameLayout content;
    private final View line;
    private final LinearLayout tabBar;
    private String[] titles = new String[0];
    private int[] normalIcons, selectIcons;
    private int normalTextColor = 0xFF666666, selectTextColor = 0xFF333333;
    private float textSize = 12, iconSize = 24, lineHeight = 1;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener listener;
    private int current = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titles) { this.titles = titles; return this; }

    public EasyNavigationBar normalIconItems(int[] icons) { normalIcons = icons; return this; }

    public EasyNavigationBar selectIconItems(int[] icons) { selectIcons = icons; return this; }

    public EasyNavigationBar lineHeight(int dp) { lineHeight = dp; return this; }

    public EasyNavigationBar navigationBackground(int color) { tabBar.setBackgroundColor(color); return this; }

    public EasyNavigationBar normalTextColor(int color) { normalTextColor = color; return this; }

    public EasyNavigationBar selectTextColor(int color) { selectTextColor = color; return this; }

    public EasyNavigationBar tabTextSize(int sp) { textSize = sp; return this; }

    public EasyNavigationBar iconSize(int dp) { iconSize = dp; return this; }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) { this.fragments = fragments; return this; }

    public EasyNavigationBar fragmentManager(FragmentManager fm) { fragmentManager = fm; return this; }

    /** Tabs switch only by tapping here: there is no swiping pager to allow. */
    public EasyNavigationBar canScroll(boolean canScroll) { return this; }

    public void setOnTabClickListener(OnTabClickListener listener) { this.listener = listener; }

    public EasyNavigationBar build() {
        line.getLayoutParams().height = dp(lineHeight);
        tabBar.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(4), 0, dp(4));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> onTap(v, position));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // All fragments go into one container at once and are switched by hide and show,
            // whereas the library pages them with a ViewPager.
            for (Fragment f : fragments) ft.add(content.getId(), f).hide(f);
            ft.commitNow();
        }
        current = -1;
        selectTab(0, false);
        return this;
    }

    private void onTap(View view, int position) {
        if (position == current) {
            if (listener != null) listener.onTabReSelectEvent(view, position);
            return;
        }
        if (listener != null && listener.onTabSelectEvent(view, position)) return;
        selectTab(position, false);
    }

    /** Shows tab {@code position}; smoothScroll has no effect (no pager). */
    public void selectTab(int position, boolean smoothScroll) {
        if (position < 0 || position >= titles.length || position == current) return;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabBar.getChildAt(i);
            boolean on = i == position;
            int[] icons = on ? selectIcons : normalIcons;
            if (icons != null && i < icons.length) ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? selectTextColor : normalTextColor);
        }
        if (fragmentManager != null && position < fragments.size()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (current >= 0 && current < fragments.size()) ft.hide(fragments.get(current));
            ft.show(fragments.get(position)).commitNow();
        }
        current = position;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
