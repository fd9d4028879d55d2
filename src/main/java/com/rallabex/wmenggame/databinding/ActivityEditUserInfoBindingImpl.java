/*
 * Concrete binding for the edit-user-info layout. A static table maps view ids to slots in the
 * array that mapBindings fills, and the private constructor casts those slots to their view types
 * and hands them to the superclass fields. A long dirty-flag word, read and written under the
 * instance lock, records whether a binding pass is pending. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it. The two variables are stored through their setters or
 * setVariable, but executeBindings writes no view from them.
 */
package com.rallabex.wmenggame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public class ActivityEditUserInfoBindingImpl extends ActivityEditUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout, so the 19 ids below take slots 1 to 19;
        // each number is the index the view lands at in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_status_bar, 1);
        sViewsWithIds.put(R.id.imHeadBg, 2);
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.im_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rlRoot, 6);
        sViewsWithIds.put(R.id.tvNickName, 7);
        sViewsWithIds.put(R.id.avatarGroup, 8);
        sViewsWithIds.put(R.id.ll_avatar, 9);
        sViewsWithIds.put(R.id.imAvatarTemp, 10);
        sViewsWithIds.put(R.id.ll_nickName, 11);
        sViewsWithIds.put(R.id.llBg, 12);
        sViewsWithIds.put(R.id.llAvatarStyle, 13);
        sViewsWithIds.put(R.id.dividerAvatar, 14);
        sViewsWithIds.put(R.id.llTab, 15);
        sViewsWithIds.put(R.id.dividerTab, 16);
        sViewsWithIds.put(R.id.rlReset, 17);
        sViewsWithIds.put(R.id.tvReset, 18);
        sViewsWithIds.put(R.id.tv_done, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 20 is slot 0 for the root plus the 19 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable field is watched, which matches
        // onFieldChange returning false. Slots are cast by position: for example, slot 8 becomes
        // avatarGroup as a MyAvatarView and slot 1 becomes vStatusBar.
        super(bindingComponent, root, 0
            , (com.rallabex.wmenggame.widget.MyAvatarView) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears slot 0's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked pending and asks for a rebind as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flag word. During construction this replaces the
                // all-ones value the field starts with, which is assigned only after the
                // superclass constructor returns.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by invalidateAll and executeBindings; any
        // nonzero value counts as pending.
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
        // 10: userInfoVip, 9: userInfoBean
        if (10 == variableId) {
            setUserInfoVip((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setUserInfoBean((com.rallabex.wmenggame.data.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setUserInfoVip(@Nullable java.lang.Integer UserInfoVip) {
        this.mUserInfoVip = UserInfoVip;
    }
    /**
     * Like setUserInfoVip, this just replaces the stored bean, and null is accepted.
     */
    public void setUserInfoBean(@Nullable com.rallabex.wmenggame.data.UserInfoBean UserInfoBean) {
        this.mUserInfoBean = UserInfoBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
