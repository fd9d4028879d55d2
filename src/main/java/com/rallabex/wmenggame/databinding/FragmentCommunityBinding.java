/*
 * Declares the binding for the fragment_community layout, which has no bindable variables. It
 * holds final references to three image views, a LinearLayout, a MyTabLayout1, a count text, a
 * plain View named vStatusBar and an AdvancedLoginCheckViewPager. Callers create it through the
 * static inflate overloads or attach it to an existing view with bind. Each path goes through the
 * androidx data binding library for this layout.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.widget.AdvancedLoginCheckViewPager;
import com.rallabex.wmenggame.widget.MyTabLayout1;

public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imPostAvatar;

  @NonNull
  public final ImageView imPostCreate;

  @NonNull
  public final ImageView imSetting;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final MyTabLayout1 tabLayout1;

  @NonNull
  public final TextView tvPostCount;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vStatusBar;

  /**
   * Typed as the custom AdvancedLoginCheckViewPager, so callers reach that class's methods
   * directly.
   */
  @NonNull
  public final AdvancedLoginCheckViewPager viewPager;

  /**
   * The library supplies these views from the inflated layout, and the fields keep whatever it
   * passes.
   */
  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imPostAvatar, ImageView imPostCreate, ImageView imSetting, LinearLayout llMsg,
      MyTabLayout1 tabLayout1, TextView tvPostCount, View vStatusBar,
      AdvancedLoginCheckViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imPostAvatar = imPostAvatar;
    this.imPostCreate = imPostCreate;
    this.imSetting = imSetting;
    this.llMsg = llMsg;
    this.tabLayout1 = tabLayout1;
    this.tvPostCount = tvPostCount;
    this.vStatusBar = vStatusBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component overload; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, null, false, component);
  }

  public static FragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_community; the result is cast to this class.
    return (FragmentCommunityBinding)bind(component, view, R.layout.fragment_community);
  }
}
