/*
 * Declares the view references for the deal-rule layout, a header row over a tab strip and a
 * ViewPager, plus static factories. The inflate overloads call ViewDataBinding.inflateInternal
 * with R.layout.activity_deal_rule, and the bind overloads wrap a view already built from it. The
 * short overloads fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public abstract class ActivityDealRuleBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.ImageView imBack;
    @NonNull
    public final android.widget.RelativeLayout rlHead;
    @NonNull
    public final com.rallabex.wmenggame.widget.MySimpleTabLayoutEight tab;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View vStatusBar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Stores each looked-up view in a final field, so the references stay fixed after
     * construction.
     */
    protected ActivityDealRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imBack
        , android.widget.RelativeLayout rlHead
        , com.rallabex.wmenggame.widget.MySimpleTabLayoutEight tab
        , android.widget.TextView tvTitle
        , android.view.View vStatusBar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // Lets the superclass record the root and the observed-field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imBack = imBack;
        this.rlHead = rlHead;
        this.tab = tab;
        this.tvTitle = tvTitle;
        this.vStatusBar = vStatusBar;
        this.viewPager = viewPager;
    }
    //static methods
    @NonNull
    public static ActivityDealRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root. With it false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDealRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDealRuleBinding>inflateInternal(inflater, R.layout.activity_deal_rule, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDealRuleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDealRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must place the returned root,
        // for example with setContentView.
        return androidx.databinding.ViewDataBinding.<ActivityDealRuleBinding>inflateInternal(inflater, R.layout.activity_deal_rule, null, false, component);
    }
    public static ActivityDealRuleBinding bind(@NonNull android.view.View view) {
        // Only for a view inflated from activity_deal_rule, since the result is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDealRuleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityDealRuleBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.activity_deal_rule);
    }
}
