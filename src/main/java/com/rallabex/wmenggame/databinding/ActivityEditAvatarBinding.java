/*
 * Gives typed access to the views of the activity_edit_avatar layout: a header, an avatar view,
 * labels, and a pull layout with top and bottom refresh views around a RecyclerView and an
 * empty-state group. The static inflate overloads create the tree from the layout resource, and
 * bind wraps one that is already inflated. ViewDataBinding builds the concrete subclass in both
 * cases. The constructor stores each view once in a final field that activity code reads directly.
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
import com.rallabex.wmenggame.widget.MyAvatarView;
import com.rallabex.wmenggame.widget.MyPullLayout;
import com.rallabex.wmenggame.widget.TopRefreshView;

/**
 * The subclass fills in the views; bottomRefreshView and topRefreshView share the TopRefreshView
 * type, and rlHead and rlHead1 are separate RelativeLayouts.
 */
public abstract class ActivityEditAvatarBinding extends ViewDataBinding {
  @NonNull
  public final MyAvatarView avatarGroup;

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
  public final RelativeLayout rlHead1;

  @NonNull
  public final TopRefreshView topRefreshView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * The views arrive in alphabetical field order, and the subclass's casts must match it. For
   * example, swapping the two TopRefreshView arguments would compile but would exchange the top
   * and bottom views.
   */
  protected ActivityEditAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAvatarView avatarGroup, TopRefreshView bottomRefreshView, ImageView emptyView,
      ImageView imBack, LinearLayout llEmpty, MyPullLayout pullLayout, RecyclerView recycleView,
      RelativeLayout rlHead, RelativeLayout rlHead1, TopRefreshView topRefreshView,
      TextView tvChange, TextView tvTab, TextView tvTitle, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarGroup = avatarGroup;
    this.bottomRefreshView = bottomRefreshView;
    this.emptyView = emptyView;
    this.imBack = imBack;
    this.llEmpty = llEmpty;
    this.pullLayout = pullLayout;
    this.recycleView = recycleView;
    this.rlHead = rlHead;
    this.rlHead1 = rlHead1;
    this.topRefreshView = topRefreshView;
    this.tvChange = tvChange;
    this.tvTab = tvTab;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller attaches the
   * returned root view.
   */
  @NonNull
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_edit_avatar through ViewDataBinding, which creates the binding
    // for that resource id; the cast is unchecked but fixed by the id.
    return (ActivityEditAvatarBinding)ViewDataBinding.<ActivityEditAvatarBinding>inflateInternal(inflater, R.layout.activity_edit_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return (ActivityEditAvatarBinding)ViewDataBinding.<ActivityEditAvatarBinding>inflateInternal(inflater, R.layout.activity_edit_avatar, null, false, component);
  }

  /**
   * The view must already come from activity_edit_avatar; the layout id passed below decides which
   * binding is returned.
   */
  public static ActivityEditAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityEditAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditAvatarBinding)bind(component, view, R.layout.activity_edit_avatar);
  }
}
