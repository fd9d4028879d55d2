/*
 * Gives typed access to fragment_deal_bought through static inflate and bind entry points that
 * create a binding for a new view or attach one to an existing view. The concrete subclass fills
 * the final fields through the protected constructor. The overloads that take no component
 * delegate to the ones that take DataBindingUtil's default component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the id-bearing views of fragment_deal_bought: the pull layout with its two refresh views, the list and the empty view.
 */
public abstract class FragmentDealBoughtBinding extends ViewDataBinding{
    /**
     * Each field is final and set once in the constructor, so a reference stays valid for the
     * binding's lifetime.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView;
    @NonNull
    public final android.widget.ImageView emptyView;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    @NonNull
    public final com.rallabex.wmenggame.widget.MyPullLayout pullLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView topRefreshView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     * FragmentDealBoughtBindingImpl passes 0.
     */
    protected FragmentDealBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView
        , android.widget.ImageView emptyView
        , android.widget.LinearLayout llEmpty
        , com.rallabex.wmenggame.widget.MyPullLayout pullLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.rallabex.wmenggame.widget.TopRefreshView topRefreshView
    ) {
        // The base class must be initialised before the view fields are assigned.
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
    public static FragmentDealBoughtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealBoughtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_deal_bought and returns the binding created
        // for it, typed as this class.
        return androidx.databinding.ViewDataBinding.<FragmentDealBoughtBinding>inflateInternal(inflater, R.layout.fragment_deal_bought, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDealBoughtBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealBoughtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root's layout_ attributes are not resolved against any parent,
        // so a caller that attaches the view later must supply its own LayoutParams.
        return androidx.databinding.ViewDataBinding.<FragmentDealBoughtBinding>inflateInternal(inflater, R.layout.fragment_deal_bought, null, false, component);
    }
    public static FragmentDealBoughtBinding bind(@NonNull android.view.View view) {
        // Expects the root view of an inflated fragment_deal_bought, because the result of the
        // overload below is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDealBoughtBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // A view from another layout does not produce this binding type, so the cast would fail.
        return (FragmentDealBoughtBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_deal_bought);
    }
}
