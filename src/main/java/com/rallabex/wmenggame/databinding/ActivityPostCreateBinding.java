/*
 * Holds typed references to the views of the activity_post_create layout and to two nested
 * bindings for included layouts: an ItemTradeAccountList2Binding and a LayoutMarkAtBinding. The
 * constructor stores each view and links both nested bindings to this one as contained bindings.
 * Static factories inflate R.layout.activity_post_create or bind an inflated view of it. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallabex.wmenggame.R;

public abstract class ActivityPostCreateBinding extends ViewDataBinding {
  /**
   * Binding of an included item layout rather than a plain view; its own views are reached through
   * this object.
   */
  @NonNull
  public final ItemTradeAccountList2Binding dealItemParent;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final LinearLayout llPhotoTip;

  /**
   * Binding of the included mark layout, reached the same way as dealItemParent.
   */
  @NonNull
  public final LayoutMarkAtBinding markRoot;

  @NonNull
  public final RecyclerView recyclerViewPhoto;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  protected ActivityPostCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTradeAccountList2Binding dealItemParent, EditText edContent, ImageView imBack,
      LinearLayout llPhotoTip, LayoutMarkAtBinding markRoot, RecyclerView recyclerViewPhoto,
      RelativeLayout rlHead, TextView tvInputTips, TextView tvPost, TextView tvTitle,
      View vStatusBar) {
    // The superclass must be initialised before setContainedBinding can register child bindings on
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.dealItemParent = dealItemParent;
    // Registers the included binding with this one as its containing binding, right after the
    // field is assigned.
    setContainedBinding(this.dealItemParent);
    this.edContent = edContent;
    this.imBack = imBack;
    this.llPhotoTip = llPhotoTip;
    this.markRoot = markRoot;
    // Same registration for the second included binding, in the same field order.
    setContainedBinding(this.markRoot);
    this.recyclerViewPhoto = recyclerViewPhoto;
    this.rlHead = rlHead;
    this.tvInputTips = tvInputTips;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivityPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<ActivityPostCreateBinding>inflateInternal(inflater, R.layout.activity_post_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns the root detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityPostCreateBinding>inflateInternal(inflater, R.layout.activity_post_create, null, false, component);
  }

  public static ActivityPostCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for a view of R.layout.activity_post_create down to this
    // type.
    return (ActivityPostCreateBinding)bind(component, view, R.layout.activity_post_create);
  }
}
