/*
 * Holds typed references to the seven views of the log-capture layout and offers static factories
 * that inflate R.layout.activity_log_catch or bind a view already inflated from it. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or bind, and the concrete
 * subclass then fills the view fields through the protected constructor. The layout declares no
 * data variables.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public abstract class ActivityLogCatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvLogMsg;

  @NonNull
  public final TextView tvStartCatch;

  @NonNull
  public final TextView tvStopCatch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vStatusBar;

  protected ActivityLogCatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imBack, RelativeLayout rlHead, TextView tvLogMsg, TextView tvStartCatch,
      TextView tvStopCatch, TextView tvTitle, View vStatusBar) {
    // The superclass is initialised with the component, the root view and the observed field count
    // before the seven views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.rlHead = rlHead;
    this.tvLogMsg = tvLogMsg;
    this.tvStartCatch = tvStartCatch;
    this.tvStopCatch = tvStopCatch;
    this.tvTitle = tvTitle;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivityLogCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless the app has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated root is
    // not added to it.
    return ViewDataBinding.<ActivityLogCatchBinding>inflateInternal(inflater, R.layout.activity_log_catch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root is returned detached, with no parent layout parameters applied.
    return ViewDataBinding.<ActivityLogCatchBinding>inflateInternal(inflater, R.layout.activity_log_catch, null, false, component);
  }

  public static ActivityLogCatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogCatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for a view of R.layout.activity_log_catch down to this
    // type.
    return (ActivityLogCatchBinding)bind(component, view, R.layout.activity_log_catch);
  }
}
