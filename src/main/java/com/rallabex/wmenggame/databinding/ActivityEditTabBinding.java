/*
 * Gives typed access to the views of the activity_edit_tab layout: a header with a back image and
 * title, a status bar view, and a pull layout holding top and bottom refresh views, a RecyclerView
 * and an empty-state group. The inflate overloads create the tree from the layout resource, and
 * bind wraps one that is already inflated. ViewDataBinding creates the concrete subclass on both
 * paths, and the constructor fixes each view in a final field.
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
 * Each public field holds the view with the matching id; the subclass supplies them, so this class
 * holds no lookup logic.
 */
public abstract class ActivityEditTabBinding extends ViewDataBinding {
  @NonNull
  public final TopRefreshView bottomRefreshView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final MyPullLayout pullLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TopRefreshView topRefreshView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Parameters follow alphabetical field order, and the subclass must cast its slots in that
   * order; two arguments share the TopRefreshView type, so a swap would still compile.
   */
  protected ActivityEditTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopRefreshView bottomRefreshView, ImageView emptyView, ImageView imBack, LinearLayout llEmpty,
      MyPullLayout pullLayout, RecyclerView recycleView, RelativeLayout rlHead,
      TopRefreshView topRefreshView, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRefreshView = bottomRefreshView;
    this.emptyView = emptyView;
    this.imBack = imBack;
    this.llEmpty = llEmpty;
    this.pullLayout = pullLayout;
    this.recycleView = recycleView;
    this.rlHead = rlHead;
    this.topRefreshView = topRefreshView;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters, and the caller attaches the
   * result.
   */
  @NonNull
  public static ActivityEditTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_edit_tab and returns the binding ViewDataBinding makes for that
    // id.
    return (ActivityEditTabBinding)ViewDataBinding.<ActivityEditTabBinding>inflateInternal(inflater, R.layout.activity_edit_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view carries no parent layout parameters.
    return (ActivityEditTabBinding)ViewDataBinding.<ActivityEditTabBinding>inflateInternal(inflater, R.layout.activity_edit_tab, null, false, component);
  }

  /**
   * Expects a view inflated from activity_edit_tab; the layout id passed below decides which
   * binding is returned.
   */
  public static ActivityEditTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityEditTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditTabBinding)bind(component, view, R.layout.activity_edit_tab);
  }
}
