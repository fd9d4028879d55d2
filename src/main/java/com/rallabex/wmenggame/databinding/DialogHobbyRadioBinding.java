/*
 * Declares the binding for the dialog_hobby_radio layout. It holds final references to the outer
 * container, the close icon, four option rows, a content block, a text view and the confirm text.
 * It also holds two bindable values: the selected option as a String and whether confirming is
 * allowed. Subclasses implement the abstract setters. The static inflate and bind methods build an
 * instance through the androidx data binding library, which returns the implementation for this
 * layout id.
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

public abstract class DialogHobbyRadioBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Held as a String, not a number. The implementation compares it with "0" to "3", so any other
   * value, or null, leaves every row unselected.
   */
  @Bindable
  protected String mSelectedPosition;

  /**
   * A boxed Boolean, so it may be null; the implementation unboxes null as false.
   */
  @Bindable
  protected Boolean mCanClick;

  protected DialogHobbyRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, ImageView imClose, LinearLayout ll1, LinearLayout ll2,
      LinearLayout ll3, LinearLayout ll4, LinearLayout llContent, TextView tv1,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.imClose = imClose;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llContent = llContent;
    this.tv1 = tv1;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Abstract so the implementation can set its selection dirty bit and schedule a rebind as well
   * as storing the value.
   */
  public abstract void setSelectedPosition(@Nullable String selectedPosition);

  @Nullable
  public String getSelectedPosition() {
    return mSelectedPosition;
  }

  public abstract void setCanClick(@Nullable Boolean canClick);

  @Nullable
  public Boolean getCanClick() {
    return mCanClick;
  }

  @NonNull
  public static DialogHobbyRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHobbyRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHobbyRadioBinding>inflateInternal(inflater, R.layout.dialog_hobby_radio, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHobbyRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHobbyRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogHobbyRadioBinding>inflateInternal(inflater, R.layout.dialog_hobby_radio, null, false, component);
  }

  public static DialogHobbyRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHobbyRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a dialog_hobby_radio layout; the library's result is
    // cast to this type.
    return (DialogHobbyRadioBinding)bind(component, view, R.layout.dialog_hobby_radio);
  }
}
