/*
 * Binds the isSelected variable of layout_mark_at to the text colour of tvAtName. Setting the
 * variable records a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * dirty bits under the object's lock and applies the colour. The constructor maps the three views,
 * clears their tags and invalidates everything, so the first frame is bound too.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallabex.wmenggame.BR;
import com.rallabex.wmenggame.R;

/**
 * Binds layout_mark_at. isSelected picks the text colour of tvAtName (binding_1).
 */
public class LayoutMarkAtBindingImpl extends LayoutMarkAtBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only imClear is found by id, at binding index 2; the root and tvAtName are located
        // through their binding tags instead.
        sViewsWithIds.put(R.id.imClear, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMarkAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is tvAtName and 2 is imClear, which the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMarkAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once the views are mapped, because they are only needed by
        // mapBindings.
        this.mboundView0.setTag(null);
        this.tvAtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag; with it set, the 0x3 mask in executeBindings
                // matches and the colour is reapplied even if isSelected never changed.
                mDirtyFlags = 0x2L;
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
        // Any other variable id is rejected with false, so the caller learns this layout does not
        // hold that variable.
        if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 marks isSelected as changed; OR-ing keeps a pending 0x2 from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter that runs during this pass
            // marks a fresh rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        int isSelectedTextColor = 0;

        // Example: isSelected true gives color_first and false gives color_7f7f7f; the colour is
        // only resolved when bit 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {
                isSelectedTextColor = isSelected ? getColorFromResource(tvAtName, R.color.color_first) : getColorFromResource(tvAtName, R.color.color_7f7f7f);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvAtName.setTextColor(isSelectedTextColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
