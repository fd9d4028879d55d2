/*
 * Declares the view references for the deal-search layout and its static factories. The layout
 * holds a header with a search field and a clear button, a content area with a pull layout around
 * a RecyclerView with top and bottom refresh views, an empty state, and a recent-search block.
 * Every inflate path calls ViewDataBinding.inflateInternal with R.layout.activity_deal_search. The
 * bind overloads wrap a view already inflated from it, and the short overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public abstract class ActivityDealSearchBinding extends ViewDataBinding{
    /**
     * Uses the same TopRefreshView type as topRefreshView; the two differ only by which view ID
     * fills them.
     */
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView;
    @NonNull
    public final android.widget.EditText edSearchGame;
    /**
     * An ImageView, held apart from llEmpty, the LinearLayout that contains the empty state.
     */
    @NonNull
    public final android.widget.ImageView emptyView;
    /**
     * The recent-search entries live in a FlexboxLayout, which wraps items onto new rows as the
     * width runs out.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout fblRecentSearch;
    @NonNull
    public final android.widget.ImageView imBack;
    @NonNull
    public final android.widget.ImageView imClear;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    @NonNull
    public final android.widget.LinearLayout llHead;
    @NonNull
    public final android.widget.LinearLayout llRecentSearch;
    @NonNull
    public final com.rallabex.wmenggame.widget.MyPullLayout pullLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final com.rallabex.wmenggame.widget.TopRefreshView topRefreshView;
    @NonNull
    public final android.widget.TextView tvDeleteRecent;
    @NonNull
    public final android.widget.TextView tvSearch;
    @NonNull
    public final android.view.View vStatusBar;

    /**
     * Parameters arrive in a fixed order that the subclass must match. Two of them share the
     * TopRefreshView type, so swapping them compiles and casts without error but exchanges the
     * views.
     */
    protected ActivityDealSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rallabex.wmenggame.widget.TopRefreshView bottomRefreshView
        , android.widget.EditText edSearchGame
        , android.widget.ImageView emptyView
        , com.google.android.flexbox.FlexboxLayout fblRecentSearch
        , android.widget.ImageView imBack
        , android.widget.ImageView imClear
        , android.widget.LinearLayout llEmpty
        , android.widget.LinearLayout llHead
        , android.widget.LinearLayout llRecentSearch
        , com.rallabex.wmenggame.widget.MyPullLayout pullLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout rlContent
        , com.rallabex.wmenggame.widget.TopRefreshView topRefreshView
        , android.widget.TextView tvDeleteRecent
        , android.widget.TextView tvSearch
        , android.view.View vStatusBar
    ) {
        // The superclass takes the root and observed-field count first; the sixteen final view
        // fields are then assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRefreshView = bottomRefreshView;
        this.edSearchGame = edSearchGame;
        this.emptyView = emptyView;
        this.fblRecentSearch = fblRecentSearch;
        this.imBack = imBack;
        this.imClear = imClear;
        this.llEmpty = llEmpty;
        this.llHead = llHead;
        this.llRecentSearch = llRecentSearch;
        this.pullLayout = pullLayout;
        this.recyclerView = recyclerView;
        this.rlContent = rlContent;
        this.topRefreshView = topRefreshView;
        this.tvDeleteRecent = tvDeleteRecent;
        this.tvSearch = tvSearch;
        this.vStatusBar = vStatusBar;
    }
    //static methods
    @NonNull
    public static ActivityDealSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater: true adds the tree to root, and false uses root
        // only for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDealSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDealSearchBinding>inflateInternal(inflater, R.layout.activity_deal_search, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDealSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDealSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the returned root must be placed by the caller, for
        // example with setContentView.
        return androidx.databinding.ViewDataBinding.<ActivityDealSearchBinding>inflateInternal(inflater, R.layout.activity_deal_search, null, false, component);
    }
    public static ActivityDealSearchBinding bind(@NonNull android.view.View view) {
        // The view must come from activity_deal_search, because the result is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDealSearchBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityDealSearchBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.activity_deal_search);
    }
}
