// Hand-written view binding of layout/drama_activity_detail_config.xml, in the shape of a generated one.
package com.bytedance.djxdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.djxdemo.R;

/**
 * Every child view is looked up once, when bind constructs the object, and kept in a final field,
 * so later reads never query the hierarchy again. The views must therefore already exist in the
 * inflated layout by the time bind runs, and the binding holds no other state besides the root.
 */
public final class DramaActivityDetailConfigBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    /**
     * Switch and TextView fields come in pairs that share an id suffix, such as item_btn_ad_mode
     * with item_tv_ad_mode; the binding itself links neither to any option.
     */
    @NonNull
    public final Switch itemBtnAdMode;
    @NonNull
    public final TextView itemTvAdMode;
    @NonNull
    public final Switch itemBtnInfinityScroll;
    @NonNull
    public final TextView itemTvInfinityScroll;
    @NonNull
    public final Switch itemBtnCustomReportPage;
    @NonNull
    public final TextView itemTvCustomReportPage;
    @NonNull
    public final Switch itemBtnEnableUnlock;
    @NonNull
    public final TextView itemTvEnableUnlock;
    @NonNull
    public final Switch itemBtnHideRewardDialog;
    @NonNull
    public final TextView itemTvHideRewardDialog;
    @NonNull
    public final Switch itemBtnHideLikeButton;
    @NonNull
    public final TextView itemTvHideLikeButton;
    @NonNull
    public final Switch itemBtnHideFavorButton;
    @NonNull
    public final TextView itemTvHideFavorButton;
    @NonNull
    public final Switch itemBtnHideBack;
    @NonNull
    public final TextView itemTvHideBack;
    @NonNull
    public final Switch itemBtnHideTopInfo;
    @NonNull
    public final TextView itemTvHideTopInfo;
    @NonNull
    public final Switch itemBtnHideBottomInfo;
    @NonNull
    public final TextView itemTvHideBottomInfo;
    @NonNull
    public final Switch itemBtnHideMore;
    @NonNull
    public final TextView itemTvHideMore;
    @NonNull
    public final Switch itemBtnHideToast;
    @NonNull
    public final TextView itemTvHideToast;
    @NonNull
    public final Switch itemBtnInsertCustomView;
    @NonNull
    public final TextView itemTvInsertCustomView;
    @NonNull
    public final Switch itemBtnInsertDrawAd;
    @NonNull
    public final TextView itemTvInsertDrawAd;
    /**
     * Typed only as View, so any widget class in the layout passes the cast; unlike its neighbours
     * it is not a Switch or EditText.
     */
    @NonNull
    public final View itemLayoutInsertDrawAdConfig;
    /**
     * The EditTexts expose raw text; parsing it into numbers or ids is left to whoever reads them,
     * and the text may be empty.
     */
    @NonNull
    public final EditText itemEtInsertDrawAdConfig;
    @NonNull
    public final EditText itemEtDramaId;
    @NonNull
    public final EditText itemEtDramaIndex;
    @NonNull
    public final EditText itemEtFreeSet;
    @NonNull
    public final EditText itemEtLockSet;
    @NonNull
    public final EditText itemEtPlayDuration;
    @NonNull
    public final EditText itemEtScriptMargin;
    @NonNull
    public final EditText itemEtIcpMargin;
    @NonNull
    public final EditText itemEtTopInfoOffset;
    @NonNull
    public final EditText itemEtBottomInfoOffset;

    /**
     * Private, so instances come only from inflate or bind. Each findViewById searches the whole
     * tree under the root, and assigning its generic result to a typed field casts it, so a view
     * of another class under an expected id throws ClassCastException here.
     */
    private DramaActivityDetailConfigBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        // A missing id makes findViewById return null despite the NonNull marks, and the failure
        // only shows when that field is used.
        itemBtnAdMode = rootView.findViewById(R.id.item_btn_ad_mode);
        itemTvAdMode = rootView.findViewById(R.id.item_tv_ad_mode);
        itemBtnInfinityScroll = rootView.findViewById(R.id.item_btn_infinity_scroll);
        itemTvInfinityScroll = rootView.findViewById(R.id.item_tv_infinity_scroll);
        itemBtnCustomReportPage = rootView.findViewById(R.id.item_btn_custom_report_page);
        itemTvCustomReportPage = rootView.findViewById(R.id.item_tv_custom_report_page);
        itemBtnEnableUnlock = rootView.findViewById(R.id.item_btn_enable_unlock);
        itemTvEnableUnlock = rootView.findViewById(R.id.item_tv_enable_unlock);
        itemBtnHideRewardDialog = rootView.findViewById(R.id.item_btn_hide_reward_dialog);
        itemTvHideRewardDialog = rootView.findViewById(R.id.item_tv_hide_reward_dialog);
        itemBtnHideLikeButton = rootView.findViewById(R.id.item_btn_hide_like_button);
        itemTvHideLikeButton = rootView.findViewById(R.id.item_tv_hide_like_button);
        itemBtnHideFavorButton = rootView.findViewById(R.id.item_btn_hide_favor_button);
        itemTvHideFavorButton = rootView.findViewById(R.id.item_tv_hide_favor_button);
        itemBtnHideBack = rootView.findViewById(R.id.item_btn_hide_back);
        itemTvHideBack = rootView.findViewById(R.id.item_tv_hide_back);
        itemBtnHideTopInfo = rootView.findViewById(R.id.item_btn_hide_top_info);
        itemTvHideTopInfo = rootView.findViewById(R.id.item_tv_hide_top_info);
        itemBtnHideBottomInfo = rootView.findViewById(R.id.item_btn_hide_bottom_info);
        itemTvHideBottomInfo = rootView.findViewById(R.id.item_tv_hide_bottom_info);
        itemBtnHideMore = rootView.findViewById(R.id.item_btn_hide_more);
        itemTvHideMore = rootView.findViewById(R.id.item_tv_hide_more);
        itemBtnHideToast = rootView.findViewById(R.id.item_btn_hide_toast);
        itemTvHideToast = rootView.findViewById(R.id.item_tv_hide_toast);
        itemBtnInsertCustomView = rootView.findViewById(R.id.item_btn_insert_custom_view);
        itemTvInsertCustomView = rootView.findViewById(R.id.item_tv_insert_custom_view);
        itemBtnInsertDrawAd = rootView.findViewById(R.id.item_btn_insert_draw_ad);
        itemTvInsertDrawAd = rootView.findViewById(R.id.item_tv_insert_draw_ad);
        itemLayoutInsertDrawAdConfig = rootView.findViewById(R.id.item_layout_insert_draw_ad_config);
        itemEtInsertDrawAdConfig = rootView.findViewById(R.id.item_et_insert_draw_ad_config);
        itemEtDramaId = rootView.findViewById(R.id.item_et_drama_id);
        itemEtDramaIndex = rootView.findViewById(R.id.item_et_drama_index);
        itemEtFreeSet = rootView.findViewById(R.id.item_et_free_set);
        itemEtLockSet = rootView.findViewById(R.id.item_et_lock_set);
        itemEtPlayDuration = rootView.findViewById(R.id.item_et_play_duration);
        itemEtScriptMargin = rootView.findViewById(R.id.item_et_script_margin);
        itemEtIcpMargin = rootView.findViewById(R.id.item_et_icp_margin);
        itemEtTopInfoOffset = rootView.findViewById(R.id.item_et_top_info_offset);
        itemEtBottomInfoOffset = rootView.findViewById(R.id.item_et_bottom_info_offset);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView that was passed to bind; callers put it on screen
        // themselves, for example with setContentView.
        return rootView;
    }

    @NonNull
    public static DramaActivityDetailConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root is attached nowhere, and
        // layout attributes on the root element have no parent to apply to until the caller adds
        // it.
        return bind(inflater.inflate(R.layout.drama_activity_detail_config, null, false));
    }

    @NonNull
    public static DramaActivityDetailConfigBinding bind(@NonNull View rootView) {
        // The cast requires the root to be a ScrollView; a root of another class throws
        // ClassCastException before any lookup.
        return new DramaActivityDetailConfigBinding((ScrollView) rootView);
    }
}
