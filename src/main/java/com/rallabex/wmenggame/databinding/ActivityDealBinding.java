/*
 * Declares typed references to the views of the activity_deal layout and the static entry points
 * that create them. The inflate overloads inflate that layout, and bind wraps a view that was
 * already inflated from it. Both go through ViewDataBinding, using DataBindingUtil's default
 * component unless one is given. Each field is final and @NonNull and is set once in the
 * constructor from views already found in the layout.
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
 * ActivityDealBindingImpl extends this class and supplies the views found in the layout.
 */
public abstract class ActivityDealBinding extends ViewDataBinding {
  @NonNull
  public final TopRefreshView bottomRefreshView;

  /**
   * Typed as a TextView, so the code using this binding sees only TextView methods on it.
   */
  @NonNull
  public final TextView edSearchGame;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSold;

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
   * The parameter order must match the order in which ActivityDealBindingImpl passes its array
   * slots. _localFieldCount is the number of observed fields; that subclass passes 0.
   */
  protected ActivityDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopRefreshView bottomRefreshView, TextView edSearchGame, ImageView emptyView, ImageView imBack,
      LinearLayout llEmpty, LinearLayout llRecord, LinearLayout llRule, LinearLayout llSearch,
      LinearLayout llSold, MyPullLayout pullLayout, RecyclerView recyclerView, RelativeLayout rlHead,
      TopRefreshView topRefreshView, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRefreshView = bottomRefreshView;
    this.edSearchGame = edSearchGame;
    this.emptyView = emptyView;
    this.imBack = imBack;
    this.llEmpty = llEmpty;
    this.llRecord = llRecord;
    this.llRule = llRule;
    this.llSearch = llSearch;
    this.llSold = llSold;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.topRefreshView = topRefreshView;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller choose the binding component; the others pass
    // DataBindingUtil's default.
    return ViewDataBinding.<ActivityDealBinding>inflateInternal(inflater, R.layout.activity_deal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDealBinding>inflateInternal(inflater, R.layout.activity_deal, null, false, component);
  }

  /**
   * The view must have been inflated from activity_deal, the layout id used by the overload below.
   */
  public static ActivityDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDealBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDealBinding)bind(component, view, R.layout.activity_deal);
  }
}
