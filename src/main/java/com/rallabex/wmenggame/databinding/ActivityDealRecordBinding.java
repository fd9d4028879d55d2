/*
 * Declares the typed view references for the deal-record layout and the static entry points that
 * create or wrap it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_deal_record. The bind overloads attach to a view already inflated from that
 * layout. Overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated variants.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public abstract class ActivityDealRecordBinding extends ViewDataBinding{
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
     * A subclass passes each view after looking it up. The fields are final, so the references
     * stay fixed for the life of the binding.
     */
    protected ActivityDealRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imBack
        , android.widget.RelativeLayout rlHead
        , com.rallabex.wmenggame.widget.MySimpleTabLayoutEight tab
        , android.widget.TextView tvTitle
        , android.view.View vStatusBar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // Must run first: the superclass records the root and the count of observed fields before
        // the view references are stored.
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
    public static ActivityDealRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the inflated tree to root, while false
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDealRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDealRecordBinding>inflateInternal(inflater, R.layout.activity_deal_record, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDealRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDealRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view, for example with setContentView.
        return androidx.databinding.ViewDataBinding.<ActivityDealRecordBinding>inflateInternal(inflater, R.layout.activity_deal_record, null, false, component);
    }
    public static ActivityDealRecordBinding bind(@NonNull android.view.View view) {
        // Meant for a view already inflated from activity_deal_record. The result is cast to this
        // type, so the view must come from that layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDealRecordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityDealRecordBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.activity_deal_record);
    }
}
