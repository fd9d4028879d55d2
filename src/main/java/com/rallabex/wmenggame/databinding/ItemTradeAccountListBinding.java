/*
 * Base binding type for the item_trade_account_list row. It exposes seven views as non-null final
 * fields, assigned once by a subclass constructor, and declares no bindable variable, so callers
 * set the texts and logo themselves. The inflate and bind overloads all reach ViewDataBinding with
 * R.layout.item_trade_account_list; the overloads without a component use DataBindingUtil's
 * default component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the id-bearing views of an item_trade_account_list row.
 */
public abstract class ItemTradeAccountListBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.ImageView imLogo;
    /**
     * A GIF-capable view from pl.droidsonroids.gif, next to the plain ImageView imLogo.
     */
    @NonNull
    public final pl.droidsonroids.gif.GifImageView imLogoGif;
    /**
     * Filled from slot 0, so this is the layout's root view itself, the same view that getRoot
     * returns.
     */
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTotalConsume;

    /**
     * Parameters are in alphabetical order. The subclass casts each slot to the matching view
     * type.
     */
    protected ItemTradeAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imLogo
        , pl.droidsonroids.gif.GifImageView imLogoGif
        , android.widget.RelativeLayout rlRoot
        , android.widget.TextView tvDesc
        , android.widget.TextView tvMoney
        , android.widget.TextView tvName
        , android.widget.TextView tvTotalConsume
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imLogo = imLogo;
        this.imLogoGif = imLogoGif;
        this.rlRoot = rlRoot;
        this.tvDesc = tvDesc;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvTotalConsume = tvTotalConsume;
    }
    //static methods
    @NonNull
    public static ItemTradeAccountListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTradeAccountListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemTradeAccountListBinding>inflateInternal(inflater, R.layout.item_trade_account_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTradeAccountListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, so the caller adds the root itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTradeAccountListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemTradeAccountListBinding>inflateInternal(inflater, R.layout.item_trade_account_list, null, false, component);
    }
    public static ItemTradeAccountListBinding bind(@NonNull android.view.View view) {
        // Delegates with the default component to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTradeAccountListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view is the root of an item_trade_account_list hierarchy.
        return (ItemTradeAccountListBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_trade_account_list);
    }
}
