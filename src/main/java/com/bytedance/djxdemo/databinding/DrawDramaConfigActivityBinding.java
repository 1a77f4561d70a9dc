// Hand-written view binding of layout/draw_drama_config_activity.xml, in the shape of a generated one.
package com.bytedance.djxdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.djxdemo.R;

/**
 * Binds eight views of draw_drama_config_activity by id under a ScrollView root, once, at
 * construction; each id must exist in the layout or its field stays null.
 */
public final class DrawDramaConfigActivityBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    /**
     * Plain View, so the layout may use any widget here; only View members such as click handling
     * or visibility work on it without a cast.
     */
    @NonNull
    public final View itemBtnChannel;
    @NonNull
    public final Switch itemBtnHideLikeSwitch;
    @NonNull
    public final Switch itemBtnHideFavorSwitch;
    @NonNull
    public final Switch itemBtnInfoSwitch;
    @NonNull
    public final Switch itemBtnEnterSwitch;
    @NonNull
    public final Switch itemBtnSpecificSwitch;
    @NonNull
    public final Switch itemBtnInsertCustomView;
    @NonNull
    public final Button btnEnterMixed;

    /**
     * Assigning findViewById's generic result to a Switch or Button field casts it, so a view of
     * another class under one of these ids throws ClassCastException.
     */
    private DrawDramaConfigActivityBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        itemBtnChannel = rootView.findViewById(R.id.item_btn_channel);
        itemBtnHideLikeSwitch = rootView.findViewById(R.id.item_btn_hide_like_switch);
        itemBtnHideFavorSwitch = rootView.findViewById(R.id.item_btn_hide_favor_switch);
        itemBtnInfoSwitch = rootView.findViewById(R.id.item_btn_info_switch);
        itemBtnEnterSwitch = rootView.findViewById(R.id.item_btn_enter_switch);
        itemBtnSpecificSwitch = rootView.findViewById(R.id.item_btn_specific_switch);
        itemBtnInsertCustomView = rootView.findViewById(R.id.item_btn_insert_custom_view);
        btnEnterMixed = rootView.findViewById(R.id.btn_enter_mixed);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawDramaConfigActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes out detached, so the caller must add getRoot to a window or parent;
        // bind's cast also needs that root to be a ScrollView.
        return bind(inflater.inflate(R.layout.draw_drama_config_activity, null, false));
    }

    @NonNull
    public static DrawDramaConfigActivityBinding bind(@NonNull View rootView) {
        return new DrawDramaConfigActivityBinding((ScrollView) rootView);
    }
}
