/*
 * Binds the goods-detail layout to typed view references. A static table maps each view ID to a
 * slot, and mapBindings walks the inflated tree once to fill a 25-slot array. The private
 * constructor then casts each slot and passes it to the superclass. The layout has no variables or
 * observed fields, so the rebind cycle is one dirty flag: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallabex.wmenggame.R;

public class ActivityDealGoodsDetailBindingImpl extends ActivityDealGoodsDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout maps no included sub-layouts, so mapBindings has no include
        // slots to fill.
        sIncludes = null;
        // Each entry maps a view ID to its index in the bindings array. Numbering starts at 1
        // because mapBindings puts the root view in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 1);
        sViewsWithIds.put(R.id.rl_head, 2);
        sViewsWithIds.put(R.id.im_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.imShare, 5);
        sViewsWithIds.put(R.id.v1, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.rlLogo, 8);
        sViewsWithIds.put(R.id.imLogo, 9);
        sViewsWithIds.put(R.id.imLogoGif, 10);
        sViewsWithIds.put(R.id.tvGameName, 11);
        sViewsWithIds.put(R.id.tvPlatform, 12);
        sViewsWithIds.put(R.id.tvPrice, 13);
        sViewsWithIds.put(R.id.llTable, 14);
        sViewsWithIds.put(R.id.tvAccountArea, 15);
        sViewsWithIds.put(R.id.tvRoleName, 16);
        sViewsWithIds.put(R.id.tvTotalConsume, 17);
        sViewsWithIds.put(R.id.imOK, 18);
        sViewsWithIds.put(R.id.v2, 19);
        sViewsWithIds.put(R.id.tv2, 20);
        sViewsWithIds.put(R.id.tvDesc, 21);
        sViewsWithIds.put(R.id.flexbox, 22);
        sViewsWithIds.put(R.id.tvDownload, 23);
        sViewsWithIds.put(R.id.tvBuy, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityDealGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: slot 0 for the root plus the 24 mapped IDs. That keeps the
        // highest index, 24 (R.id.tvBuy), in range; adding an ID without raising this count would
        // overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityDealGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast reads a slot
        // fixed in the table above: R.id.tvPrice maps to 13, so bindings[13] goes in as a
        // TextView. Changing a table entry without changing its index here hands the wrong view on
        // or fails the cast.
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (pl.droidsonroids.gif.GifImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find this view while mapping. setRootTag then stores this binding
        // on the root, so a later lookup of that view returns this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings stays true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is needed because nothing else is tracked. Writing 1 over the
                // all-ones start value still leaves the binding pending.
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
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so a pass only clears the flag. It uses the
            // same lock under which invalidateAll sets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
