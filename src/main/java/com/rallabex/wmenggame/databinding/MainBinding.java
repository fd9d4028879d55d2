/*
 * Typed view binding for the activity_main layout that exposes the container frame and the bottom
 * tab view as final fields. Every static inflate and bind overload ends in the base
 * ViewDataBinding machinery with R.layout.activity_main. The shorter overloads pass
 * DataBindingUtil's default component on to the deprecated Object-typed variants, which do the
 * actual work. The concrete subclass finds the views in the inflated layout and hands them to the
 * constructor.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.widget.CommonTabView;

public abstract class MainBinding extends ViewDataBinding {

  @NonNull
  public final CommonTabView bottomTabLayout;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the binding tracks and goes straight to the base class.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTabView bottomTabLayout, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTabLayout = bottomTabLayout;
    this.flContainer = flContainer;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree is not added to root, but root still supplies its
    // layout params, as with LayoutInflater.inflate.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container until it is
    // added to one.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view by the activity_main layout id and casts it to
    // this type.
    return (MainBinding)bind(component, view, R.layout.activity_main);
  }
}
