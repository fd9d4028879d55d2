/*
 * Base binding type for layout_mark_at. It exposes a name TextView and a clear ImageView, plus one
 * bindable boolean, mIsSelected. setIsSelected is left abstract for a concrete binding that stores
 * the value, and getIsSelected reads the stored value back. The static inflate and bind overloads
 * reach ViewDataBinding with R.layout.layout_mark_at, using DataBindingUtil's default component
 * when none is given.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the "@" mark of layout_mark_at: its text and clear icon, with one bindable input that
 * tells whether a game has been picked.
 */
public abstract class LayoutMarkAtBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.ImageView imClear;
    @NonNull
    public final android.widget.TextView tvAtName;

    @Bindable
    protected boolean mIsSelected;

    /**
     * Only two views are passed, in alphabetical order.
     */
    protected LayoutMarkAtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imClear
        , android.widget.TextView tvAtName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imClear = imClear;
        this.tvAtName = tvAtName;
    }

    /**
     * A concrete binding has to store the value in mIsSelected for getIsSelected to report it.
     */
    public abstract void setIsSelected(boolean isSelected);

    public boolean getIsSelected() {
        return mIsSelected;
    }
    //static methods
    @NonNull
    public static LayoutMarkAtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMarkAtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutMarkAtBinding>inflateInternal(inflater, R.layout.layout_mark_at, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMarkAtBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates detached, so the caller adds the returned root itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMarkAtBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutMarkAtBinding>inflateInternal(inflater, R.layout.layout_mark_at, null, false, component);
    }
    public static LayoutMarkAtBinding bind(@NonNull android.view.View view) {
        // Delegates with the default component to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMarkAtBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view is the root of a layout_mark_at hierarchy.
        return (LayoutMarkAtBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.layout_mark_at);
    }
}
