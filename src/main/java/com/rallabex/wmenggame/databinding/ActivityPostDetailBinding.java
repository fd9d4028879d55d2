/*
 * Declares the abstract binding for the activity_post_detail layout. Each exposed view is a public
 * final field, set once by the protected constructor, which a concrete subclass calls with views
 * found in the inflated tree. Two of the fields, dealItemParent and markRoot, are bindings of
 * included layouts rather than views, and they are registered as contained bindings of this one.
 * Three bindable values, years, userInfoVip and bean, have plain getters, but their setters are
 * abstract and left to the subclass. Static inflate and bind methods create or attach a binding,
 * using the default component from DataBindingUtil unless one is given.
 */
package com.rallabex.wmenggame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.PostDetailBean;
import com.rallabex.wmenggame.widget.CustomTextImageView;

public abstract class ActivityPostDetailBinding extends ViewDataBinding {
  /**
   * Binding of an included layout rather than a view; the constructor registers it as contained.
   */
  @NonNull
  public final ItemTradeAccountList2Binding dealItemParent;

  @NonNull
  public final EditText edInput;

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
  public final ImageView imBack;

  @NonNull
  public final ImageView imExpand;

  @NonNull
  public final TextView imSpVip1;

  @NonNull
  public final LinearLayout llDealItemParent;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llName;

  /**
   * Like dealItemParent, this is a child binding, and the constructor registers it as contained
   * too.
   */
  @NonNull
  public final LayoutMarkAtBinding markRoot;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View vStatusBar;

  /**
   * Nothing in this class assigns the three bindable fields, so their values change only through a
   * subclass; the getters return whatever is stored.
   */
  @Bindable
  protected double mYears;

  @Bindable
  protected int mUserInfoVip;

  @Bindable
  protected PostDetailBean mBean;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; it goes straight to the
   * superclass, and every other argument is stored unchanged.
   */
  protected ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTradeAccountList2Binding dealItemParent, EditText edInput, FlexboxLayout flexbox,
      CustomTextImageView iconComment, ImageView iconDelete, CustomTextImageView iconZan,
      ImageView imAvatar, ImageView imAvatarCover, ImageView imBack, ImageView imExpand,
      TextView imSpVip1, LinearLayout llDealItemParent, LinearLayout llExpand,
      LinearLayout llKeyboard, LinearLayout llName, LayoutMarkAtBinding markRoot,
      NestedScrollView nestScroll, RecyclerView recyclerView, RelativeLayout rlContent,
      RelativeLayout rlHead, TextView tv1, TextView tvCommentNum, TextView tvContent,
      TextView tvDate, TextView tvExpand, TextView tvNickName, TextView tvPost, TextView tvTitle,
      TextView tvYear, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealItemParent = dealItemParent;
    // Links the child binding to this one as its container; markRoot gets the same call below,
    // while the other fields are plain views.
    setContainedBinding(this.dealItemParent);
    this.edInput = edInput;
    this.flexbox = flexbox;
    this.iconComment = iconComment;
    this.iconDelete = iconDelete;
    this.iconZan = iconZan;
    this.imAvatar = imAvatar;
    this.imAvatarCover = imAvatarCover;
    this.imBack = imBack;
    this.imExpand = imExpand;
    this.imSpVip1 = imSpVip1;
    this.llDealItemParent = llDealItemParent;
    this.llExpand = llExpand;
    this.llKeyboard = llKeyboard;
    this.llName = llName;
    this.markRoot = markRoot;
    setContainedBinding(this.markRoot);
    this.nestScroll = nestScroll;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlHead = rlHead;
    this.tv1 = tv1;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvExpand = tvExpand;
    this.tvNickName = tvNickName;
    this.tvPost = tvPost;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Setter left to the subclass; getYears only returns the field, whose default is 0.0 until
   * something sets it.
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
   * A null bean is allowed by the signature; getBean returns null until a subclass stores one.
   */
  public abstract void setBean(PostDetailBean bean);

  public PostDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_post_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_post_detail, attaches it to root only when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_post_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent is used for inflation and nothing is attached.
    return ViewDataBinding.<ActivityPostDetailBinding>inflateInternal(inflater, R.layout.activity_post_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_post_detail instead of inflating a new one.
   */
  public static ActivityPostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast holds only if view
    // really came from activity_post_detail.
    return (ActivityPostDetailBinding)bind(component, view, R.layout.activity_post_detail);
  }
}
