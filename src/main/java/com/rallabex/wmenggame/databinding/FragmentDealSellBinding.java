/*
 * Gives typed access to six views of fragment_deal_sell: a pull layout, the two TopRefreshView
 * indicators, a RecyclerView and an empty-state group with its image. Static inflate overloads end
 * in inflateInternal with the fragment_deal_sell layout id. The bind overloads wrap an existing
 * view through ViewDataBinding.bind. The overloads without a component use DataBindingUtil's
 * default one.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the id-bearing views of fragment_deal_sell. Same names and types as FragmentDealBoughtBinding, separate layout.
 */
public abstract class FragmentDealSellBinding extends ViewDataBinding{
    /**
     * Typed as TopRefreshView, the same class as topRefreshView, so both indicators offer the same
     * methods.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView;
    /**
     * An ImageView inside the empty-state group; FragmentDealSellBindingImpl maps it to slot 6.
     */
    @NonNull
    public final android.widget.ImageView emptyView;
    /**
     * The empty-state container; in the bindings array it sits at slot 5, just before emptyView.
     */
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    /**
     * A MyPullLayout at slot 1; the two refresh views and the list come right after it in the id
     * table.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.MyPullLayout pullLayout;
    /**
     * The list view, taken from bindings slot 3.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView topRefreshView;

    /**
     * Parameters are in alphabetical order of field name, not layout order, so a subclass must
     * pass each view in this order; for example FragmentDealSellBindingImpl passes bindings[4]
     * first as bottomRefreshView.
     */
    protected FragmentDealSellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView
        , android.widget.ImageView emptyView
        , android.widget.LinearLayout llEmpty
        , com.rallabex.wmenggame.widget.MyPullLayout pullLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.rallabex.wmenggame.widget.TopRefreshView topRefreshView
    ) {
        // The parent must be set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRefreshView = bottomRefreshView;
        this.emptyView = emptyView;
        this.llEmpty = llEmpty;
        this.pullLayout = pullLayout;
        this.recyclerView = recyclerView;
        this.topRefreshView = topRefreshView;
    }
    //static methods
    @NonNull
    public static FragmentDealSellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the view joins root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealSellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDealSellBinding>inflateInternal(inflater, R.layout.fragment_deal_sell, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDealSellBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealSellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent the root's own layout parameters are not applied against a container, and
        // the caller adds the view.
        return androidx.databinding.ViewDataBinding.<FragmentDealSellBinding>inflateInternal(inflater, R.layout.fragment_deal_sell, null, false, component);
    }
    public static FragmentDealSellBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDealSellBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The fragment_deal_sell layout id lets ViewDataBinding select the binding for the view
        // before the cast.
        return (FragmentDealSellBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_deal_sell);
    }
}
