/*
 * Gives typed access to the named views of the item_post_list layout and to three bindable
 * variables: years, userInfoVip and item. Two of the views are included sub-layouts, exposed as
 * their own bindings. The constructor stores each view and registers both nested bindings as
 * contained in this one. The concrete subclass implements the three setters and decides how each
 * value reaches the views. The static inflate and bind methods build instances keyed to
 * R.layout.item_post_list, using the default binding component when none is given.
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

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.widget.CustomTextImageView;

public abstract class ItemPostListBinding extends ViewDataBinding {
  @NonNull
  public final ItemTradeAccountList2Binding dealItemParent;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final CustomTextImageView iconComment;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final CustomTextImageView iconZan;

  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final ImageView imAvatarCover;

  @NonNull
  public final ImageView imExpand;

  @NonNull
  public final TextView imSpVip1;

  @NonNull
  public final LinearLayout llDealItemParent;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LayoutMarkAtBinding markRoot;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvYear;

  /**
   * The primitive bindables start at 0.0 and 0 until set, while mItem starts null, so callers of
   * getItem must handle null.
   */
  @Bindable
  protected double mYears;

  @Bindable
  protected int mUserInfoVip;

  @Bindable
  protected PostItemBean mItem;

  protected ItemPostListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTradeAccountList2Binding dealItemParent, FlexboxLayout flexbox,
      CustomTextImageView iconComment, ImageView iconDelete, CustomTextImageView iconZan,
      ImageView imAvatar, ImageView imAvatarCover, ImageView imExpand, TextView imSpVip1,
      LinearLayout llDealItemParent, LinearLayout llExpand, LinearLayout llName,
      LinearLayout llRoot, LayoutMarkAtBinding markRoot, RelativeLayout rlContent,
      TextView tvContent, TextView tvDate, TextView tvExpand, TextView tvNickName, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealItemParent = dealItemParent;
    // Registers the included binding as contained in this one, so its pending bindings are handled
    // through this binding.
    setContainedBinding(this.dealItemParent);
    this.flexbox = flexbox;
    this.iconComment = iconComment;
    this.iconDelete = iconDelete;
    this.iconZan = iconZan;
    this.imAvatar = imAvatar;
    this.imAvatarCover = imAvatarCover;
    this.imExpand = imExpand;
    this.imSpVip1 = imSpVip1;
    this.llDealItemParent = llDealItemParent;
    this.llExpand = llExpand;
    this.llName = llName;
    this.llRoot = llRoot;
    this.markRoot = markRoot;
    // Same registration for the included mark layout.
    setContainedBinding(this.markRoot);
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvExpand = tvExpand;
    this.tvNickName = tvNickName;
    this.tvYear = tvYear;
  }

  /**
   * As a primitive, years has no unset state beyond its 0.0 default.
   */
  public abstract void setYears(double years);

  public double getYears() {
    return mYears;
  }

  public abstract void setUserInfoVip(int userInfoVip);

  public int getUserInfoVip() {
    return mUserInfoVip;
  }

  /**
   * Accepts null, matching the nullable result of getItem.
   */
  public abstract void setItem(@Nullable PostItemBean item);

  @Nullable
  public PostItemBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_post_list; with attachToRoot false, root only supplies layout
    // parameters and the view stays detached.
    return ViewDataBinding.<ItemPostListBinding>inflateInternal(inflater, R.layout.item_post_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the item is inflated detached and no parent layout parameters are applied.
    return ViewDataBinding.<ItemPostListBinding>inflateInternal(inflater, R.layout.item_post_list, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_post_list.
   */
  public static ItemPostListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_post_list.
    return (ItemPostListBinding)bind(component, view, R.layout.item_post_list);
  }
}
