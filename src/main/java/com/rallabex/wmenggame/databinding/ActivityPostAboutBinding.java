/*
 * Holds typed references to the nine views of the activity_post_about layout, including a pull
 * layout, a refresh view, a RecyclerView and an empty-state group. Static factories inflate
 * R.layout.activity_post_about or bind a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding.inflateInternal or bind. The concrete subclass then fills the view fields
 * through the protected constructor. No data variables are declared.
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

public abstract class ActivityPostAboutBinding extends ViewDataBinding {
  /**
   * Typed as TopRefreshView although the field is named bottomRefreshView; the subclass fills it
   * from the view with id bottom_refresh_view.
   */
  @NonNull
  public final TopRefreshView bottomRefreshView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * MyPullLayout field, filled from the view with id pullLayout.
   */
  @NonNull
  public final MyPullLayout pullLayout;

  /**
   * RecyclerView field, filled from the view with id recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  protected ActivityPostAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopRefreshView bottomRefreshView, ImageView emptyView, ImageView imBack, LinearLayout llEmpty,
      MyPullLayout pullLayout, RecyclerView recyclerView, RelativeLayout rlHead, TextView tvTitle,
      View vStatusBar) {
    // The superclass receives the component, root view and observed field count before the nine
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRefreshView = bottomRefreshView;
    this.emptyView = emptyView;
    this.imBack = imBack;
    this.llEmpty = llEmpty;
    this.pullLayout = pullLayout;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivityPostAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<ActivityPostAboutBinding>inflateInternal(inflater, R.layout.activity_post_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<ActivityPostAboutBinding>inflateInternal(inflater, R.layout.activity_post_about, null, false, component);
  }

  public static ActivityPostAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for a view of R.layout.activity_post_about down to this
    // type.
    return (ActivityPostAboutBinding)bind(component, view, R.layout.activity_post_about);
  }
}
