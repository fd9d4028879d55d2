/*
 * Concrete binding for activity_deal_sold. At construction it walks the inflated tree once, finds
 * each view that has an id by the slot numbers in sViewsWithIds, and passes the cast views to the
 * abstract parent. The layout binds no variables and observes no fields, so the dirty-flag cycle
 * shrinks to a single bit. invalidateAll sets the bit and asks for a rebind, executeBindings
 * clears it without touching any view, and hasPendingBindings reports whether it is still set.
 */
package com.rallabex.wmenggame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public class ActivityDealSoldBindingImpl extends ActivityDealSoldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // LinearLayout, so these ids use slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.rl_head, 2);
        sViewsWithIds.put(R.id.im_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tvGameName, 5);
        sViewsWithIds.put(R.id.platLogo, 6);
        sViewsWithIds.put(R.id.tvPlatform, 7);
        sViewsWithIds.put(R.id.tvGameAccount, 8);
        sViewsWithIds.put(R.id.tvPwdDesc, 9);
        sViewsWithIds.put(R.id.edGoodsPwd, 10);
        sViewsWithIds.put(R.id.edGoodsTitle, 11);
        sViewsWithIds.put(R.id.edGameArea, 12);
        sViewsWithIds.put(R.id.edRoleName, 13);
        sViewsWithIds.put(R.id.tvTotalConsume, 14);
        sViewsWithIds.put(R.id.edGoodsPrice, 15);
        sViewsWithIds.put(R.id.flexbox, 16);
        sViewsWithIds.put(R.id.imSelect, 17);
        sViewsWithIds.put(R.id.tv_submit, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDealSoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: one root slot plus 18 ids. A new view with an id needs a map
        // entry, a larger count here and a cast of its slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDealSoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, then the slots in the parent's parameter order; for example
        // edGameArea comes first and reads slot 12, because R.id.edGameArea maps to 12.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so a later bind call
        // on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0 is the only flag this class uses.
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
            // Clearing the flag is the whole job because no view value comes from an expression;
            // after this runs, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
