/*
 * Declares typed references to the views of the activity_deal_account_list layout and the static
 * entry points that create them. The inflate overloads inflate that layout, and bind wraps a view
 * that was already inflated from it. Both go through ViewDataBinding, using DataBindingUtil's
 * default component unless a component is given. The fields are final and set once in the
 * constructor, so for the binding's whole life they point at the views of one inflated layout.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

/**
 * ActivityDealAccountListBindingImpl extends this class and finds the views that are passed to the
 * constructor.
 */
public abstract class ActivityDealAccountListBinding extends ViewDataBinding {
  @NonNull
  public final TopRefreshView bottomRefreshView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final MyPullLayout pullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TopRefreshView topRefreshView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Receives each view already found in the layout. _localFieldCount is the number of observed
   * fields, and ActivityDealAccountListBindingImpl passes 0.
   */
  protected ActivityDealAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopRefreshView bottomRefreshView, ImageView emptyView, ImageView imBack, LinearLayout llEmpty,
      LinearLayout llRule, MyPullLayout pullLayout, RecyclerView recyclerView, RelativeLayout rlHead,
      TopRefreshView topRefreshView, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRefreshView = bottomRefreshView;
    this.emptyView = emptyView;
    this.imBack = imBack;
    this.llEmpty = llEmpty;
    this.llRule = llRule;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.topRefreshView = topRefreshView;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivityDealAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the new layout is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDealAccountListBinding>inflateInternal(inflater, R.layout.activity_deal_account_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDealAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is attached nowhere and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDealAccountListBinding>inflateInternal(inflater, R.layout.activity_deal_account_list, null, false, component);
  }

  /**
   * The view must come from activity_deal_account_list, the layout id that is passed on to
   * ViewDataBinding.
   */
  public static ActivityDealAccountListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDealAccountListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDealAccountListBinding)bind(component, view, R.layout.activity_deal_account_list);
  }
}
