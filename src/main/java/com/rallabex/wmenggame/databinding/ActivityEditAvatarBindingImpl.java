/*
 * Concrete binding for activity_edit_avatar. It looks up each view with an id in one pass of the
 * inflated tree and hands the cast views to the abstract parent. The binding has no variables or
 * observed fields, so one dirty bit carries the whole cycle. invalidateAll sets the bit and
 * requests a rebind, executeBindings only clears it, and hasPendingBindings tests it.
 */
package com.rallabex.wmenggame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public class ActivityEditAvatarBindingImpl extends ActivityEditAvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two distinct ids land on separate slots: R.id.rlHead takes slot 1 and R.id.rl_head takes
        // slot 3; slot 0 is the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlHead, 1);
        sViewsWithIds.put(R.id.vStatusBar, 2);
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.im_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.avatarGroup, 6);
        sViewsWithIds.put(R.id.tvChange, 7);
        sViewsWithIds.put(R.id.tvTab, 8);
        sViewsWithIds.put(R.id.pullLayout, 9);
        sViewsWithIds.put(R.id.top_refresh_view, 10);
        sViewsWithIds.put(R.id.bottom_refresh_view, 11);
        sViewsWithIds.put(R.id.recycleView, 12);
        sViewsWithIds.put(R.id.llEmpty, 13);
        sViewsWithIds.put(R.id.emptyView, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEditAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 equals the root slot plus the 14 ids mapped above; this count must grow with every id
        // added to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so rlHead reads slot 1 (R.id.rlHead) and
        // rlHead1 reads slot 3 (R.id.rl_head).
        super(bindingComponent, root, 0
            , (com.rallabex.wmenggame.widget.MyAvatarView) bindings[6]
            , (com.rallabex.wmenggame.widget.TopRefreshView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (com.rallabex.wmenggame.widget.MyPullLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.rallabex.wmenggame.widget.TopRefreshView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag, then setRootTag records this binding on root so a later bind call
        // on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, so assignment replaces the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression drives any view, so resetting the flag is all a rebind does, and
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
