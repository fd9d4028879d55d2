/*
 * Resolves the views of fragment_community once and holds on to them. There are no variables or
 * expressions, so every rebind only clears the dirty flag. mapBindings fills a 9-slot array, and
 * the private constructor hands slots 1 to 8 to the base class and keeps slot 0, the root, for
 * itself.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallabex.wmenggame.R;

/**
 * Binds fragment_community. No variables are declared, so only view references are resolved.
 */
public class FragmentCommunityBindingImpl extends FragmentCommunityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are keyed by view id. Slot 0 is the root LinearLayout, which has no id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.imPostAvatar, 2);
        sViewsWithIds.put(R.id.tabLayout1, 3);
        sViewsWithIds.put(R.id.llMsg, 4);
        sViewsWithIds.put(R.id.tvPostCount, 5);
        sViewsWithIds.put(R.id.imSetting, 6);
        sViewsWithIds.put(R.id.imPostCreate, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: eight id views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, so the slots appear shuffled:
        // 2, 7, 6, 4, 3, 5, 1, 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.rallabex.wmenggame.widget.MyTabLayout1) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (com.rallabex.wmenggame.widget.AdvancedLoginCheckViewPager) bindings[8]
            );
        // The root has no id, so this slot is the only way to reach it. Its layout tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single flag so a first pass still runs. hasPendingBindings reports true until
        // that pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag has no variable behind it. It only marks that a pass is due.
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
            // Returns true for any id and stores nothing, since the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the only effect, and it is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
