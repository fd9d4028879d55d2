/*
 * Declares typed references to the views of the activity_deal_goods_detail layout and the static
 * entry points that create them. The inflate overloads inflate that layout, and bind wraps a view
 * already inflated from it. Both go through ViewDataBinding with DataBindingUtil's default
 * component unless a component is given. The view fields are final and @NonNull and are set once
 * in the constructor, so they refer to one inflated layout for the binding's life. Besides
 * platform views, the layout holds a FlexboxLayout and a GifImageView from third-party libraries.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * A subclass supplies the views found in the layout; this class only stores them and creates
 * bindings.
 */
public abstract class ActivityDealGoodsDetailBinding extends ViewDataBinding {
  /**
   * FlexboxLayout, from the com.google.android.flexbox library, lays out its children and wraps
   * them onto new lines.
   */
  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imLogo;

  /**
   * GifImageView, from the pl.droidsonroids.gif library, is an ImageView that can also play
   * animated GIF drawables.
   */
  @NonNull
  public final GifImageView imLogoGif;

  @NonNull
  public final ImageView imOK;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccountArea;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalConsume;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View vStatusBar;

  /**
   * Views arrive already found in the layout, in this parameter order; _localFieldCount is the
   * number of observed fields passed to ViewDataBinding.
   */
  protected ActivityDealGoodsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout flexbox, ImageView imBack, ImageView imLogo,
      GifImageView imLogoGif, ImageView imOK, ImageView imShare, LinearLayout llTable,
      RelativeLayout rlHead, RelativeLayout rlLogo, TextView tv1, TextView tv2, TextView tvAccountArea,
      TextView tvBuy, TextView tvDesc, TextView tvDownload, TextView tvGameName, TextView tvPlatform,
      TextView tvPrice, TextView tvRoleName, TextView tvTitle, TextView tvTotalConsume, View v1,
      View v2, View vStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexbox = flexbox;
    this.imBack = imBack;
    this.imLogo = imLogo;
    this.imLogoGif = imLogoGif;
    this.imOK = imOK;
    this.imShare = imShare;
    this.llTable = llTable;
    this.rlHead = rlHead;
    this.rlLogo = rlLogo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccountArea = tvAccountArea;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvGameName = tvGameName;
    this.tvPlatform = tvPlatform;
    this.tvPrice = tvPrice;
    this.tvRoleName = tvRoleName;
    this.tvTitle = tvTitle;
    this.tvTotalConsume = tvTotalConsume;
    this.v1 = v1;
    this.v2 = v2;
    this.vStatusBar = vStatusBar;
  }

  @NonNull
  public static ActivityDealGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the layout is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component; the rest pass the default one.
    return ViewDataBinding.<ActivityDealGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_deal_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDealGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDealGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDealGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_deal_goods_detail, null, false, component);
  }

  /**
   * The view must come from activity_deal_goods_detail, the layout id passed on by the overload
   * below.
   */
  public static ActivityDealGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDealGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDealGoodsDetailBinding)bind(component, view, R.layout.activity_deal_goods_detail);
  }
}
