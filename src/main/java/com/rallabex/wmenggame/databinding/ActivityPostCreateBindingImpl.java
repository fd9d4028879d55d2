/*
 * Binds the post-creation screen's view tree. A static table gives each included layout and each
 * view with an id a slot in a 14-entry array, which mapBindings fills from the root. The private
 * constructor then hands those slots to the superclass. The binding keeps no variables of its own,
 * so its work is tracking changes and forwarding them to its two included bindings. A long of
 * dirty bits records pending work: invalidateAll and the change callbacks set bits under the
 * object's lock, and executeBindings clears them and then runs each child binding.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.BR;

public class ActivityPostCreateBindingImpl extends ActivityPostCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 and 2 host the includes, slots 3 and 4 receive the included
        // bindings, and slots 5 to 13 hold the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include hosted in slot 1 is layout_mark_at, and its binding lands in slot 3; the
        // next call puts slot 2's include binding in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_mark_at"},
            new int[] {3},
            new int[] {com.rallabex.wmenggame.R.layout.layout_mark_at});
        sIncludes.setIncludes(2, 
            new String[] {"item_trade_account_list_2"},
            new int[] {4},
            new int[] {com.rallabex.wmenggame.R.layout.item_trade_account_list_2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.vStatusBar, 5);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.rl_head, 6);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.im_back, 7);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.tv_title, 8);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.tvPost, 9);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.edContent, 10);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.tvInputTips, 11);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.llPhotoTip, 12);
        sViewsWithIds.put(com.rallabex.wmenggame.R.id.recyclerViewPhoto, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityPostCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPostCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two included bindings, which
        // onFieldChange numbers 0 and 1.
        super(bindingComponent, root, 2
            , (com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.rallabex.wmenggame.databinding.LayoutMarkAtBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags used to locate these three views during mapping; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for the whole layout. The value is assigned rather than OR-ed,
                // which drops bits 0 and 1 because the children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        markRoot.invalidateAll();
        dealItemParent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the object's own flags are read under the lock; the children are queried
            // outside it, each with its own state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (markRoot.hasPendingBindings()) {
            return true;
        }
        if (dealItemParent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        markRoot.setLifecycleOwner(lifecycleOwner);
        dealItemParent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is markRoot and 1 is dealItemParent; any other id falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMarkRoot((com.rallabex.wmenggame.databinding.LayoutMarkAtBinding) object, fieldId);
            case 1 :
                return onChangeDealItemParent((com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMarkRoot(com.rallabex.wmenggame.databinding.LayoutMarkAtBinding MarkRoot, int fieldId) {
        // Only a whole-object change marks bit 0; a change to a single property of the child
        // returns false and schedules nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDealItemParent(com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding DealItemParent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the children run, so a change raised while they execute sets
            // fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(markRoot);
        executeBindingsOn(dealItemParent);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): markRoot
        flag 1 (0x2L): dealItemParent
        flag 2 (0x4L): null
    flag mapping end*/
}
