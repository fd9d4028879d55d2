/*
 * Gives typed access to the named views of the item_comment_first layout and to one observable
 * variable, a PostCommentBean. The static inflate and bind methods create an instance through
 * ViewDataBinding or attach one to an existing view, passing the default binding component when
 * none is given. The concrete subclass implements setBean and decides which views the bean drives.
 * View fields are fixed at construction and never reassigned; only the bean changes over time.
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
import com.rallabex.wmenggame.data.PostCommentBean;
import com.rallabex.wmenggame.widget.CustomTextImageView;

public abstract class ItemCommentFirstBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextImageView iconComment;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final CustomTextImageView iconZan;

  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final ImageView imExpand;

  @NonNull
  public final ImageView imExpand2;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentRoot;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llExpand2;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tagAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvExpand2;

  @NonNull
  public final TextView tvNickName;

  @Bindable
  protected PostCommentBean mBean;

  protected ItemCommentFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextImageView iconComment, ImageView iconDelete, CustomTextImageView iconZan,
      ImageView imAvatar, ImageView imExpand, ImageView imExpand2, LinearLayout ll1,
      LinearLayout llComment, LinearLayout llCommentRoot, LinearLayout llExpand,
      LinearLayout llExpand2, RelativeLayout rlContent, RelativeLayout rlRoot, TextView tagAuthor,
      TextView tvContent, TextView tvDate, TextView tvExpand, TextView tvExpand2,
      TextView tvNickName) {
    // _localFieldCount is the number of observable fields the subclass watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconComment = iconComment;
    this.iconDelete = iconDelete;
    this.iconZan = iconZan;
    this.imAvatar = imAvatar;
    this.imExpand = imExpand;
    this.imExpand2 = imExpand2;
    this.ll1 = ll1;
    this.llComment = llComment;
    this.llCommentRoot = llCommentRoot;
    this.llExpand = llExpand;
    this.llExpand2 = llExpand2;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tagAuthor = tagAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvExpand = tvExpand;
    this.tvExpand2 = tvExpand2;
    this.tvNickName = tvNickName;
  }

  /**
   * Implemented by the subclass, which stores the bean and marks the binding dirty; null is
   * accepted.
   */
  public abstract void setBean(@Nullable PostCommentBean bean);

  @Nullable
  public PostCommentBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_comment_first; when attachToRoot is false, root only supplies layout
    // parameters and the view is left unattached.
    return ViewDataBinding.<ItemCommentFirstBinding>inflateInternal(inflater, R.layout.item_comment_first, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item is inflated detached, so no parent-derived layout parameters are
    // applied.
    return ViewDataBinding.<ItemCommentFirstBinding>inflateInternal(inflater, R.layout.item_comment_first, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_comment_first instead of inflating a new one.
   */
  public static ItemCommentFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to build for the view; the cast holds
    // only for views from this layout.
    return (ItemCommentFirstBinding)bind(component, view, R.layout.item_comment_first);
  }
}
