/*
 * Declares the binding for the dialog_input_comment layout. It holds final references to the
 * edInput EditText, the imAvatar image, the llKeyboard container and three text views. It also
 * holds two bindable numbers: a double years value and an int userInfoVip value. The
 * implementation supplies the setters. The static inflate and bind methods create an instance
 * through the androidx data binding library for this layout.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public abstract class DialogInputCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edInput;

  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSend;

  /**
   * Primitive fields, so they read 0.0 and 0 until a setter runs, and can never hold null.
   */
  @Bindable
  protected double mYears;

  @Bindable
  protected int mUserInfoVip;

  protected DialogInputCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edInput, ImageView imAvatar, LinearLayout llKeyboard, TextView tvInputTips,
      TextView tvNickName, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edInput = edInput;
    this.imAvatar = imAvatar;
    this.llKeyboard = llKeyboard;
    this.tvInputTips = tvInputTips;
    this.tvNickName = tvNickName;
    this.tvSend = tvSend;
  }

  /**
   * The implementation only stores the value; none of the layout's views is refreshed by it.
   */
  public abstract void setYears(double years);

  public double getYears() {
    return mYears;
  }

  public abstract void setUserInfoVip(int userInfoVip);

  public int getUserInfoVip() {
    return mUserInfoVip;
  }

  @NonNull
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogInputCommentBinding>inflateInternal(inflater, R.layout.dialog_input_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the layout root's layout attributes are not resolved against a
    // parent, and the caller must add the view.
    return ViewDataBinding.<DialogInputCommentBinding>inflateInternal(inflater, R.layout.dialog_input_comment, null, false, component);
  }

  public static DialogInputCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns; the view should come from dialog_input_comment.
    return (DialogInputCommentBinding)bind(component, view, R.layout.dialog_input_comment);
  }
}
