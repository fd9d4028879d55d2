/*
 * Base binding type for item_trade_account_list_2. It keeps six views as non-null final fields and
 * one bindable DealAccountItemBean in mItem. setItem is abstract: the concrete binding stores the
 * bean and requests a rebind, and getItem returns whatever was last stored. The static inflate and
 * bind overloads reach ViewDataBinding with R.layout.item_trade_account_list_2, using
 * DataBindingUtil's default component when none is passed.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DealAccountItemBean;

/**
 * Holds the views of item_trade_account_list_2, the account card shown inside a post. Its texts
 * are bound from the item variable.
 */
public abstract class ItemTradeAccountList2Binding extends ViewDataBinding{
    @NonNull
    public final android.widget.ImageView imLogo;
    /**
     * An animated-GIF view from the pl.droidsonroids.gif library, alongside the plain ImageView
     * imLogo.
     */
    @NonNull
    public final pl.droidsonroids.gif.GifImageView imLogoGif;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTotalConsume;

    @Bindable
    protected DealAccountItemBean mItem;

    /**
     * Views arrive already cast by the subclass, in alphabetical parameter order.
     */
    protected ItemTradeAccountList2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imLogo
        , pl.droidsonroids.gif.GifImageView imLogoGif
        , android.widget.TextView tvDesc
        , android.widget.TextView tvMoney
        , android.widget.TextView tvName
        , android.widget.TextView tvTotalConsume
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imLogo = imLogo;
        this.imLogoGif = imLogoGif;
        this.tvDesc = tvDesc;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvTotalConsume = tvTotalConsume;
    }

    /**
     * An implementation has to store the bean in mItem and request a rebind so the texts follow
     * it.
     */
    public abstract void setItem(@Nullable DealAccountItemBean item);

    @Nullable
    public DealAccountItemBean getItem() {
        // Returns null until setItem has run, or after setItem(null).
        return mItem;
    }
    //static methods
    @NonNull
    public static ItemTradeAccountList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTradeAccountList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemTradeAccountList2Binding>inflateInternal(inflater, R.layout.item_trade_account_list_2, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTradeAccountList2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, so the caller adds the root view to its container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTradeAccountList2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemTradeAccountList2Binding>inflateInternal(inflater, R.layout.item_trade_account_list_2, null, false, component);
    }
    public static ItemTradeAccountList2Binding bind(@NonNull android.view.View view) {
        // Delegates with the default component to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTradeAccountList2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view is the root of an item_trade_account_list_2 hierarchy.
        return (ItemTradeAccountList2Binding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_trade_account_list_2);
    }
}
