/*
 * Declares the abstract binding for the avatar_group layout. It holds public final references to
 * seven views, plus three bindable variables (a UserInfoBean, a nullable Integer VIP level and a
 * crown flag) with getters and abstract setters. Static inflate and bind factories build
 * instances. Each factory reaches ViewDataBinding with R.layout.avatar_group, and the
 * non-deprecated ones supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.UserInfoBean;

public abstract class AvatarGroupBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView imAvatar;
  
  @NonNull
  public final ImageView imAvatarCover;
  
  @NonNull
  public final ImageView imGreyCircle;
  
  @NonNull
  public final TextView imSpVip1;
  
  @NonNull
  public final ImageView imSpVip2;
  
  @NonNull
  public final ConstraintLayout root;
  
  @NonNull
  public final TextView tvYear;
  
  @Bindable
  protected UserInfoBean mUserInfoBean;
  
  /**
   * Nullable Integer, so getUserInfoVip may return null when no level was set.
   */
  @Bindable
  protected Integer mUserInfoVip;
  
  @Bindable
  protected boolean mIsShowCrown;
  
  /**
   * Only stores the view references; _localFieldCount goes to ViewDataBinding for the observable
   * fields a concrete subclass tracks.
   */
  protected AvatarGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imAvatar, ImageView imAvatarCover, ImageView imGreyCircle, TextView imSpVip1,
      ImageView imSpVip2, ConstraintLayout root, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imAvatar = imAvatar;
    this.imAvatarCover = imAvatarCover;
    this.imGreyCircle = imGreyCircle;
    this.imSpVip1 = imSpVip1;
    this.imSpVip2 = imSpVip2;
    this.root = root;
    this.tvYear = tvYear;
  }
  
  public abstract void setUserInfoBean(@Nullable UserInfoBean userInfoBean);
  
  @Nullable
  public UserInfoBean getUserInfoBean() {
    return mUserInfoBean;
  }
  
  public abstract void setUserInfoVip(@Nullable Integer userInfoVip);
  
  @Nullable
  public Integer getUserInfoVip() {
    return mUserInfoVip;
  }
  
  public abstract void setIsShowCrown(boolean isShowCrown);
  
  public boolean getIsShowCrown() {
    return mIsShowCrown;
  }
  
  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvatarGroupBinding>inflateInternal(inflater, R.layout.avatar_group, root, attachToRoot, component);
  }
  
  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AvatarGroupBinding>inflateInternal(inflater, R.layout.avatar_group, null, false, component);
  }
  
  /**
   * Binds an already inflated view; the layout id tells ViewDataBinding which binding to build for
   * it.
   */
  public static AvatarGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static AvatarGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (AvatarGroupBinding)bind(component, view, R.layout.avatar_group);
  }
}
