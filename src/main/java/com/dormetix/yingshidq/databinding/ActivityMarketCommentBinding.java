/*
 * Declares the view holder for the activity_market_comment layout: two ImageViews and the root
 * RelativeLayout, exposed as final fields set once in the constructor. Callers get an instance
 * either by inflating the layout through the inflate overloads or by binding an already inflated
 * view through bind. The non-deprecated forms forward to the deprecated ones, passing the default
 * component from DataBindingUtil.
 */
package com.dormetix.yingshidq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormetix.yingshidq.R;

public abstract class ActivityMarketCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commentIv;

  @NonNull
  public final RelativeLayout myRoot;

  @NonNull
  public final ImageView refuseTv;

  /**
   * Subclasses pass in views already found in the layout; the constructor only stores them and
   * hands the root and local field count to ViewDataBinding.
   */
  protected ActivityMarketCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commentIv, RelativeLayout myRoot, ImageView refuseTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentIv = commentIv;
    this.myRoot = myRoot;
    this.refuseTv = refuseTv;
  }

  @NonNull
  public static ActivityMarketCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMarketCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMarketCommentBinding>inflateInternal(inflater, R.layout.activity_market_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarketCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMarketCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root view is not attached to any
    // view group.
    return ViewDataBinding.<ActivityMarketCommentBinding>inflateInternal(inflater, R.layout.activity_market_comment, null, false, component);
  }

  public static ActivityMarketCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarketCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the returned binding matches activity_market_comment, then casts
    // it to this type.
    return (ActivityMarketCommentBinding)bind(component, view, R.layout.activity_market_comment);
  }
}
