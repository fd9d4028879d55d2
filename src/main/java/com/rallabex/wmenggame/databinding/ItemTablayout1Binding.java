/*
 * Base binding type for item_tablayout_1, a row of four tabs. Each tab n has a container rln, a
 * title tvn and an indicator view indicatorn. The twelve fields are grouped by kind rather than by
 * tab, and a subclass constructor sets them once. Static inflate and bind overloads reach
 * ViewDataBinding with R.layout.item_tablayout_1, using DataBindingUtil's default component when
 * none is given. No bindable variable is declared, so callers drive the tab texts and indicators
 * themselves.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the four tabs of item_tablayout_1: each has a clickable box, a title and an indicator.
 */
public abstract class ItemTablayout1Binding extends ViewDataBinding{
    /**
     * Typed only as a plain View. Fields run indicator1 to 4, then rl1 to 4, then tv1 to 4, so tab
     * n's parts are spread across three groups.
     */
    @NonNull
    public final android.view.View indicator1;
    @NonNull
    public final android.view.View indicator2;
    @NonNull
    public final android.view.View indicator3;
    @NonNull
    public final android.view.View indicator4;
    @NonNull
    public final android.widget.RelativeLayout rl1;
    @NonNull
    public final android.widget.RelativeLayout rl2;
    @NonNull
    public final android.widget.RelativeLayout rl3;
    @NonNull
    public final android.widget.RelativeLayout rl4;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.widget.TextView tv4;

    /**
     * Parameters follow the same kind-grouped order as the fields. A subclass that maps views by
     * slot has to reorder them to match.
     */
    protected ItemTablayout1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View indicator1
        , android.view.View indicator2
        , android.view.View indicator3
        , android.view.View indicator4
        , android.widget.RelativeLayout rl1
        , android.widget.RelativeLayout rl2
        , android.widget.RelativeLayout rl3
        , android.widget.RelativeLayout rl4
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
    ) {
        // Hands the root and the observable-field count to ViewDataBinding before any view field
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
    }
    //static methods
    @NonNull
    public static ItemTablayout1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTablayout1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemTablayout1Binding>inflateInternal(inflater, R.layout.item_tablayout_1, root, attachToRoot, component);
    }
    @NonNull
    public static ItemTablayout1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root still has to be added to a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemTablayout1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemTablayout1Binding>inflateInternal(inflater, R.layout.item_tablayout_1, null, false, component);
    }
    public static ItemTablayout1Binding bind(@NonNull android.view.View view) {
        // Delegates with the default component to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTablayout1Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view is the root of an item_tablayout_1 hierarchy.
        return (ItemTablayout1Binding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_tablayout_1);
    }
}
