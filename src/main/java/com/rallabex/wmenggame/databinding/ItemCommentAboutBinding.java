/*
 * Base binding type for the item_comment_about layout. It exposes seven views as non-null final
 * fields, which a subclass constructor sets once. It also offers static entry points that inflate
 * the layout or attach to an existing one. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.item_comment_about; the overloads without a component argument supply
 * DataBindingUtil's default component. No bindable variable is declared, so callers fill these
 * views themselves.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

/**
 * Holds the id-bearing views of an item_comment_about row.
 */
public abstract class ItemCommentAboutBinding extends ViewDataBinding{
    @NonNull
    public final android.widget.ImageView imAvatar;
    @NonNull
    public final android.widget.ImageView imThumb;
    @NonNull
    public final android.widget.ImageView imZan;
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvNickName;

    /**
     * Views arrive already cast by the subclass. _localFieldCount is the number of observable
     * fields the subclass tracks.
     */
    protected ItemCommentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imAvatar
        , android.widget.ImageView imThumb
        , android.widget.ImageView imZan
        , android.widget.LinearLayout llRoot
        , android.widget.TextView tvContent
        , android.widget.TextView tvDate
        , android.widget.TextView tvNickName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imAvatar = imAvatar;
        this.imThumb = imThumb;
        this.imZan = imZan;
        this.llRoot = llRoot;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvNickName = tvNickName;
    }
    //static methods
    @NonNull
    public static ItemCommentAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. With attachToRoot false,
        // root only supplies layout parameters and the row is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommentAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCommentAboutBinding>inflateInternal(inflater, R.layout.item_comment_about, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCommentAboutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCommentAboutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCommentAboutBinding>inflateInternal(inflater, R.layout.item_comment_about, null, false, component);
    }
    public static ItemCommentAboutBinding bind(@NonNull android.view.View view) {
        // Uses the default component, then delegates to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCommentAboutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated item_comment_about hierarchy.
        return (ItemCommentAboutBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_comment_about);
    }
}
