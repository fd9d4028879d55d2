/*
 * Gives typed access to the rule TextView of the fragment_deal_rule_buyer layout and offers static
 * factories that create or attach the binding. Every inflate overload ends in inflateInternal with
 * the fragment_deal_rule_buyer layout id. Every bind overload hands an existing view to
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the rule text of fragment_deal_rule_buyer.
 */
public abstract class FragmentDealRuleBuyerBinding extends ViewDataBinding{
    /**
     * Assigned once in the constructor from the view the subclass resolved by id, and final
     * afterwards, so it keeps pointing at the same TextView for the life of the binding.
     */
    @NonNull
    public final android.widget.TextView tvRule;

    /**
     * The local field count goes straight to ViewDataBinding; FragmentDealRuleBuyerBindingImpl
     * passes 0 because it observes no fields.
     */
    protected FragmentDealRuleBuyerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvRule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRule = tvRule;
    }
    //static methods
    @NonNull
    public static FragmentDealRuleBuyerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component; the new view is added
        // to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealRuleBuyerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDealRuleBuyerBinding>inflateInternal(inflater, R.layout.fragment_deal_rule_buyer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDealRuleBuyerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealRuleBuyerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<FragmentDealRuleBuyerBinding>inflateInternal(inflater, R.layout.fragment_deal_rule_buyer, null, false, component);
    }
    public static FragmentDealRuleBuyerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDealRuleBuyerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the result
        // is cast to this type.
        return (FragmentDealRuleBuyerBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_deal_rule_buyer);
    }
}
