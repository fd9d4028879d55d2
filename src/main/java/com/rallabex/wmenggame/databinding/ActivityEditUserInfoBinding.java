/*
 * Holds typed references to the views of the edit-user-info layout and two bindable values: a vip
 * Integer and a UserInfoBean. It also offers static factories that inflate or bind that layout.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_edit_user_info, and the concrete subclass returned fills the final view fields
 * through the protected constructor. Subclasses write the two values through the abstract setters,
 * and the getters here read them back.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.widget.MyAvatarView;

public abstract class ActivityEditUserInfoBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once, in the constructor, from the view
   * instances the subclass passes in.
   */
  @NonNull
  public final MyAvatarView avatarGroup;

  @NonNull
  public final View dividerAvatar;

  @NonNull
  public final View dividerTab;

  @NonNull
  public final ImageView imAvatarTemp;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imHeadBg;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llAvatarStyle;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlReset;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  /**
   * Holds whatever setUserInfoVip last stored; it has no initializer, so it is null until a setter
   * runs.
   */
  @Bindable
  protected Integer mUserInfoVip;

  /**
   * Same rule as the vip value: written only by the subclass setter, null before the first call.
   */
  @Bindable
  protected UserInfoBean mUserInfoBean;

  protected ActivityEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAvatarView avatarGroup, View dividerAvatar, View dividerTab, ImageView imAvatarTemp,
      ImageView imBack, ImageView imHeadBg, LinearLayout llAvatar, LinearLayout llAvatarStyle,
      LinearLayout llBg, LinearLayout llNickName, LinearLayout llTab, RelativeLayout rlHead,
      RelativeLayout rlReset, RelativeLayout rlRoot, TextView tvDone, TextView tvNickName,
      TextView tvReset, TextView tvTitle, View vStatusBar) {
    // The superclass gets the binding component, the root view and the number of observed local
    // fields before any view field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarGroup = avatarGroup;
    this.dividerAvatar = dividerAvatar;
    this.dividerTab = dividerTab;
    this.imAvatarTemp = imAvatarTemp;
    this.imBack = imBack;
    this.imHeadBg = imHeadBg;
    this.llAvatar = llAvatar;
    this.llAvatarStyle = llAvatarStyle;
    this.llBg = llBg;
    this.llNickName = llNickName;
    this.llTab = llTab;
    this.rlHead = rlHead;
    this.rlReset = rlReset;
    this.rlRoot = rlRoot;
    this.tvDone = tvDone;
    this.tvNickName = tvNickName;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Returns the field as stored, so it reflects only what the subclass setter last wrote, or null.
   */
  public Integer getUserInfoVip() {
    return mUserInfoVip;
  }

  /**
   * The concrete subclass decides whether storing a new value also schedules a rebind.
   */
  public abstract void setUserInfoVip(@Nullable Integer userInfoVip);

  public UserInfoBean getUserInfoBean() {
    return mUserInfoBean;
  }

  public abstract void setUserInfoBean(@Nullable UserInfoBean userInfoBean);

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityEditUserInfoBinding>inflateInternal(inflater, R.layout.activity_edit_user_info, null, false, component);
  }

  public static ActivityEditUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from
    // R.layout.activity_edit_user_info; the cast narrows the ViewDataBinding result to this type.
    return (ActivityEditUserInfoBinding)bind(component, view, R.layout.activity_edit_user_info);
  }
}
