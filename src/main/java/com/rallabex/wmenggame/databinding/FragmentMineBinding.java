/*
 * Gives typed access to the MyAvatarView of fragment_mine, the only view this binding exposes,
 * plus static factories. All inflate overloads reach inflateInternal with the fragment_mine layout
 * id. The bind overloads pass an existing view to ViewDataBinding.bind. The shorter forms use
 * DataBindingUtil's default component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the avatar group of fragment_mine; the other views are found by id.
 */
public abstract class FragmentMineBinding extends ViewDataBinding{
    /**
     * Set once in the constructor from bindings slot 1 and final afterwards.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.MyAvatarView avatarGroup;

    /**
     * The observed-field count is passed up unchanged; FragmentMineBindingImpl supplies 0.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rallabex.wmenggame.widget.MyAvatarView avatarGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarGroup = avatarGroup;
    }
    //static methods
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root becomes the parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: no parent and no attach, so the caller adds the view.
        return androidx.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }
    public static FragmentMineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The fragment_mine layout id tells ViewDataBinding which binding to build before the
        // cast.
        return (FragmentMineBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_mine);
    }
}
