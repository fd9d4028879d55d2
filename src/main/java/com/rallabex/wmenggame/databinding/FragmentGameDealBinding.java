/*
 * Gives typed access to the container LinearLayout of fragment_game_deal and offers static
 * factories to inflate or attach the binding. Each inflate overload calls inflateInternal with the
 * fragment_game_deal layout id. Each bind overload calls ViewDataBinding.bind. The versions
 * without a component pass DataBindingUtil's default.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the container of fragment_game_deal, into which the deal rows are added.
 */
public abstract class FragmentGameDealBinding extends ViewDataBinding{
    /**
     * Final and set only in the constructor, so it always refers to the same LinearLayout the
     * subclass resolved by id.
     */
    @NonNull
    public final android.widget.LinearLayout llContainer;

    /**
     * The count of observed fields goes to ViewDataBinding as given; FragmentGameDealBindingImpl
     * passes 0.
     */
    protected FragmentGameDealBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
    }
    //static methods
    @NonNull
    public static FragmentGameDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component and lets attachToRoot decide whether root becomes the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGameDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentGameDealBinding>inflateInternal(inflater, R.layout.fragment_game_deal, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGameDealBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGameDealBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller places the returned view.
        return androidx.databinding.ViewDataBinding.<FragmentGameDealBinding>inflateInternal(inflater, R.layout.fragment_game_deal, null, false, component);
    }
    public static FragmentGameDealBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGameDealBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The fragment_game_deal layout id picks the binding that is cast and returned.
        return (FragmentGameDealBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_game_deal);
    }
}
