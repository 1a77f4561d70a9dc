/*
 * Resolves only activity_market_comment: a matching layout id and root tag produce
 * ActivityMarketCommentBindingImpl, and getLayoutId turns that tag back into the id. Every other
 * layout, tag or multi-root request yields null or 0.
 */
package com.dormetix.yingshidq;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormetix.yingshidq.databinding.ActivityMarketCommentBindingImpl;

/**
 * The app's data-binding mapper (generated when data binding is on): its one binding layout,
 * activity_market_comment, whose root carries the tag below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String MARKET_COMMENT_TAG = "layout/activity_market_comment_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.activity_market_comment) {
            return null;
        }
        // A matching id with a missing or different tag throws instead of binding; a null tag, for
        // example, ends the message with Received: null.
        if (!MARKET_COMMENT_TAG.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for activity_market_comment is invalid. Received: " + view.getTag());
        }
        return new ActivityMarketCommentBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return MARKET_COMMENT_TAG.equals(tag) ? R.layout.activity_market_comment : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here.
        return localId == 0 ? "_all" : null;
    }
}
