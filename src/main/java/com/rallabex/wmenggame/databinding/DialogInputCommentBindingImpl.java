/*
 * Implements the input-comment binding with no expressions to apply. The two setters only store
 * their values, and executeBindings only clears the dirty flags. The constructor maps six views
 * found by id into the base class fields and keeps the root FrameLayout. The dirty flag
 * bookkeeping still runs, so hasPendingBindings reports true until the first pass clears it.
 */
package com.rallabex.wmenggame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public class DialogInputCommentBindingImpl extends DialogInputCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view here is located by id, filling slots 1 to 6 of the seven-slot array;
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.llKeyboard, 1);
        sViewsWithIds.put(R.id.imAvatar, 2);
        sViewsWithIds.put(R.id.tvNickName, 3);
        sViewsWithIds.put(R.id.tvSend, 4);
        sViewsWithIds.put(R.id.edInput, 5);
        sViewsWithIds.put(R.id.tvInputTips, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogInputCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogInputCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag that identified the root during mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4 and schedules a pass. executeBindings ignores the bits, so this
                // only changes what hasPendingBindings reports.
                mDirtyFlags = 0x4L;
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
        if (10 == variableId) {
            // The Integer and Double casts are unboxed into the setters, so a null argument throws
            // NullPointerException and a value of another type throws ClassCastException. Ids
            // other than 10 and 11 return false.
            setUserInfoVip((Integer) variable);
        }
        else if (11 == variableId) {
            setYears((Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfoVip(int UserInfoVip) {
        // Unlike the hobby dialog setters, no dirty bit, property notification or rebind follows
        // the store.
        this.mUserInfoVip = UserInfoVip;
    }
    @Override
    public void setYears(double Years) {
        this.mYears = Years;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the lock so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
