/*
 * Gives typed access to the rule TextView of the fragment_deal_rule_seller layout, with static
 * factories to inflate or attach it. Each inflate overload reaches inflateInternal with the
 * fragment_deal_rule_seller layout id. Each bind overload goes through ViewDataBinding.bind. The
 * shorter overloads add DataBindingUtil's default component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the rule text of fragment_deal_rule_seller.
 */
public abstract class FragmentDealRuleSellerBinding extends ViewDataBinding{
    /**
     * Set once by the constructor from the view resolved by id and final from then on, so the same
     * TextView is returned for the binding's whole life.
     */
    @NonNull
    public final android.widget.TextView tvRule;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; FragmentDealRuleSellerBindingImpl
     * passes 0 because it watches no observable fields.
     */
    protected FragmentDealRuleSellerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvRule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRule = tvRule;
    }
    //static methods
    @NonNull
    public static FragmentDealRuleSellerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and leaves the attach decision to attachToRoot; with false,
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealRuleSellerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentDealRuleSellerBinding>inflateInternal(inflater, R.layout.fragment_deal_rule_seller, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDealRuleSellerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDealRuleSellerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the returned view is detached and must be
        // added by the caller.
        return androidx.databinding.ViewDataBinding.<FragmentDealRuleSellerBinding>inflateInternal(inflater, R.layout.fragment_deal_rule_seller, null, false, component);
    }
    public static FragmentDealRuleSellerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDealRuleSellerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passing the layout id lets ViewDataBinding pick the binding for this layout before the
        // cast.
        return (FragmentDealRuleSellerBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_deal_rule_seller);
    }
}
