/*
 * Gives typed access to the views of the activity_deal_sold layout: five text inputs, several
 * labels, a flexbox, three images, a header and a status bar view. Each static inflate overload
 * builds the view tree from the layout resource, and bind wraps a tree that is already inflated.
 * All of these paths end in ViewDataBinding, which creates the concrete subclass and hands it the
 * views it found. The overloads without a component argument pass DataBindingUtil's default
 * component, so callers normally use those. The constructor only copies view references into final
 * fields, so each field keeps pointing at one view for the life of the binding.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;

/**
 * Abstract because the implementation subclass does the view lookup; activity code reads the
 * public final fields directly, each holding the view with the matching id.
 */
public abstract class ActivityDealSoldBinding extends ViewDataBinding {
  @NonNull
  public final EditText edGameArea;

  @NonNull
  public final EditText edGoodsPrice;

  @NonNull
  public final EditText edGoodsPwd;

  @NonNull
  public final EditText edGoodsTitle;

  @NonNull
  public final EditText edRoleName;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final ImageView platLogo;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvGameAccount;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvPwdDesc;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalConsume;

  @NonNull
  public final View vStatusBar;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * follow alphabetical field order, not layout order, so the subclass must cast its lookup array
   * entries in exactly this order.
   */
  protected ActivityDealSoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edGameArea, EditText edGoodsPrice, EditText edGoodsPwd, EditText edGoodsTitle,
      EditText edRoleName, FlexboxLayout flexbox, ImageView imBack, ImageView imSelect,
      ImageView platLogo, RelativeLayout rlHead, TextView tvGameAccount, TextView tvGameName,
      TextView tvPlatform, TextView tvPwdDesc, TextView tvSubmit, TextView tvTitle,
      TextView tvTotalConsume, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edGameArea = edGameArea;
    this.edGoodsPrice = edGoodsPrice;
    this.edGoodsPwd = edGoodsPwd;
    this.edGoodsTitle = edGoodsTitle;
    this.edRoleName = edRoleName;
    this.flexbox = flexbox;
    this.imBack = imBack;
    this.imSelect = imSelect;
    this.platLogo = platLogo;
    this.rlHead = rlHead;
    this.tvGameAccount = tvGameAccount;
    this.tvGameName = tvGameName;
    this.tvPlatform = tvPlatform;
    this.tvPwdDesc = tvPwdDesc;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTotalConsume = tvTotalConsume;
    this.vStatusBar = vStatusBar;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityDealSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDealSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_deal_sold and returns the binding made for it;
    // the resource id fixes the type, so the unchecked cast holds.
    return (ActivityDealSoldBinding)ViewDataBinding.<ActivityDealSoldBinding>inflateInternal(inflater, R.layout.activity_deal_sold, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDealSoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDealSoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attachToRoot false leaves the new tree detached and without parent
    // layout parameters.
    return (ActivityDealSoldBinding)ViewDataBinding.<ActivityDealSoldBinding>inflateInternal(inflater, R.layout.activity_deal_sold, null, false, component);
  }

  /**
   * The view must come from activity_deal_sold, for example one already set as content, since the
   * layout id passed below decides which binding is built.
   */
  public static ActivityDealSoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityDealSoldBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDealSoldBinding)bind(component, view, R.layout.activity_deal_sold);
  }
}
