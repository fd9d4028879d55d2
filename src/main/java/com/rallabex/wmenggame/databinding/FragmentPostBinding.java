/*
 * Gives typed access to seven views of fragment_post and static factories to obtain them. The
 * views are a MyPullLayout with top and bottom TopRefreshView indicators, a RecyclerView named
 * recycleView, and an empty-state LinearLayout with two TextViews. Each inflate overload ends in
 * inflateInternal with the fragment_post layout id, and each bind overload goes through
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default component.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the id-bearing views of fragment_post: the pull layout, its refresh views, the post list and the empty state.
 */
public abstract class FragmentPostBinding extends ViewDataBinding{
    /**
     * Same TopRefreshView type as topRefreshView, so both indicators are handled through one
     * class.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView;
    /**
     * The empty-state container; tvEmpty and tvGo are exposed separately.
     */
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    /**
     * The MyPullLayout; both refresh views are separate fields, not reached through it.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.MyPullLayout pullLayout;
    /**
     * The field is spelled recycleView; references from other code must use this exact name.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView topRefreshView;
    /**
     * A TextView exposed on its own, so its text can be set without searching llEmpty.
     */
    @NonNull
    public final android.widget.TextView tvEmpty;
    /**
     * A separate TextView field, so a handler can be attached to it directly.
     */
    @NonNull
    public final android.widget.TextView tvGo;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order, so a
     * subclass must pass the seven views in exactly this order.
     */
    protected FragmentPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView
        , android.widget.LinearLayout llEmpty
        , com.rallabex.wmenggame.widget.MyPullLayout pullLayout
        , androidx.recyclerview.widget.RecyclerView recycleView
        , com.rallabex.wmenggame.widget.TopRefreshView topRefreshView
        , android.widget.TextView tvEmpty
        , android.widget.TextView tvGo
    ) {
        // The parent is set up first, then each view is stored once in its final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRefreshView = bottomRefreshView;
        this.llEmpty = llEmpty;
        this.pullLayout = pullLayout;
        this.recycleView = recycleView;
        this.topRefreshView = topRefreshView;
        this.tvEmpty = tvEmpty;
        this.tvGo = tvGo;
    }
    //static methods
    @NonNull
    public static FragmentPostBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the inflated view is added to root only if
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPostBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentPostBinding>inflateInternal(inflater, R.layout.fragment_post, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentPostBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPostBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must place the returned root
        // view.
        return androidx.databinding.ViewDataBinding.<FragmentPostBinding>inflateInternal(inflater, R.layout.fragment_post, null, false, component);
    }
    public static FragmentPostBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPostBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the fragment_post layout id to choose the binding, then casts it to this type.
        return (FragmentPostBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_post);
    }
}
