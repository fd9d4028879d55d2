/*
 * Keeps the vip badge, the crown and the year label of avatar_group in step with three bound
 * values. Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings
 * later takes and clears the bits under the lock and, if any of the four bits is set, recomputes
 * every view property from that snapshot. The badge text, the badge background and the year label
 * all depend on both the vip level and the bean's years, so they are refreshed together.
 */
package com.rallabex.wmenggame.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.rallabex.wmenggame.BR;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.utils.BigDecimalUtils;

/**
 * Binds avatar_group. The vip level and the bean's years drive the badge (binding_1) and the year
 * label (binding_3) as in the post rows; isShowCrown shows the crown (binding_2).
 */
public class AvatarGroupBindingImpl extends AvatarGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 go to the three id-only views. Slots 0 to 3 hold the root and the three
        // tagged views that expressions write to, giving 7 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imAvatar, 4);
        sViewsWithIds.put(R.id.imAvatarCover, 5);
        sViewsWithIds.put(R.id.imGreyCircle, 6);
    }
    // views

    public AvatarGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 7-slot array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AvatarGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: imAvatar 4,
        // imAvatarCover 5, imGreyCircle 6, imSpVip1 1, imSpVip2 2, root 0, tvYear 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Once mapBindings has matched the layout tags they are no longer needed, so they are
        // cleared on the views this binding writes to.
        this.imSpVip1.setTag(null);
        this.imSpVip2.setTag(null);
        this.root.setTag(null);
        this.tvYear.setTag(null);
        setRootTag(root);
        // Forces a first pass before any variable is set. With every input null or false, vip is 0
        // and the badge starts invisible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that no variable owns. Setting it alone still passes the 0xf test
                // in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (BR.userInfoBean == variableId) {
            setUserInfoBean((UserInfoBean) variable);
        }
        else if (BR.userInfoVip == variableId) {
            setUserInfoVip((Integer) variable);
        }
        else if (BR.isShowCrown == variableId) {
            // Unboxing a null here throws NullPointerException, so isShowCrown needs a non-null
            // Boolean.
            setIsShowCrown((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfoBean(@Nullable UserInfoBean UserInfoBean) {
        this.mUserInfoBean = UserInfoBean;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to take and clear the flags,
            // so a change made during a pass lands in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfoBean);
        // requestRebind only schedules work. The views change when executeBindings runs, not when
        // this setter returns.
        super.requestRebind();
    }
    public void setUserInfoVip(@Nullable Integer UserInfoVip) {
        this.mUserInfoVip = UserInfoVip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfoVip);
        super.requestRebind();
    }
    public void setIsShowCrown(boolean IsShowCrown) {
        this.mIsShowCrown = IsShowCrown;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowCrown);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reacts to changes made inside the bean.
        // A change to userInfoBean.years in place shows only after setUserInfoBean is called
        // again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags right after reading them, inside the lock, means a setter that
            // runs after this point marks a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        UserInfoBean userInfoBean = mUserInfoBean;
        Integer userInfoVip = mUserInfoVip;
        boolean isShowCrown = mIsShowCrown;
        int vip = 0;
        double years = 0;
        boolean isNumEquals0Years = true;
        boolean hasVip = false;
        int imSpVip1Visibility = 0;
        Drawable imSpVip1Background = null;
        String imSpVip1Text = null;
        int imSpVip2Visibility = 0;
        Drawable imSpVip2Image = null;
        int tvYearVisibility = 0;
        String tvYearText = null;
        Drawable tvYearBackground = null;
        int tvYearTextColor = 0;

        // Any of the four bits triggers the whole computation, so there is no per-variable
        // shortcut.
        if ((dirtyFlags & 0xfL) != 0) {
                // A null level becomes 0. That makes hasVip false and selects the level-1
                // resources in every ternary below.
                vip = userInfoVip == null ? 0 : userInfoVip;
                if (userInfoBean != null) {
                    // With no bean, years stays 0 and still goes through isNumEquals0.
                    years = userInfoBean.years;
                }
                isNumEquals0Years = BigDecimalUtils.isNumEquals0(years);
                // Only 1, 2 and 3 count as a level. For visibility, 0, negative values and values
                // of 4 or more behave like no level, yet they still pick the level-1 images and
                // color.
                hasVip = vip == 1 || vip == 2 || vip == 3;
                // the badge is invisible without a vip level, so it keeps its space
                imSpVip1Visibility = hasVip ? View.VISIBLE : View.INVISIBLE;
                // When BigDecimalUtils.isNumEquals0 reports true, the badge gets no text and a
                // bg_vip_old background. Otherwise it gets a fixed label and, for level N, the
                // ic_special_vip_mine_N_1 image.
                if (isNumEquals0Years) {
                    imSpVip1Text = "";
                    imSpVip1Background = AppCompatResources.getDrawable(imSpVip1.getContext(),
                            vip == 3 ? R.drawable.bg_vip_old_3 : (vip == 2 ? R.drawable.bg_vip_old_2 : R.drawable.bg_vip_old_1));
                } else {
                    // Levels 3 and 2 have their own labels. Every other level, including 0, uses
                    // the third label.
                    imSpVip1Text = vip == 3 ? "\u94bb\u77f3" : (vip == 2 ? "\u6708\u5361" : "\u9ad8\u7ea7");
                    imSpVip1Background = AppCompatResources.getDrawable(imSpVip1.getContext(),
                            vip == 3 ? R.drawable.ic_special_vip_mine_3_1 : (vip == 2 ? R.drawable.ic_special_vip_mine_2_1 : R.drawable.ic_special_vip_mine_1_1));
                }
                // the year label is hidden when years is zero or the user has no vip level
                tvYearVisibility = isNumEquals0Years || !hasVip ? View.INVISIBLE : View.VISIBLE;
                // The text is the double's Java string form plus a fixed suffix, so 2 years prints
                // as 2.0 followed by the suffix, and 1.5 years as 1.5 followed by it.
                tvYearText = isNumEquals0Years ? "" : years + "\u5e74";
                tvYearBackground = AppCompatResources.getDrawable(tvYear.getContext(),
                        vip == 3 ? R.drawable.ic_special_vip_bg_3 : (vip == 2 ? R.drawable.ic_special_vip_bg_2 : R.drawable.ic_special_vip_bg_1));
                // getColorFromResource resolves the color against tvYear's context at bind time.
                tvYearTextColor = vip == 3 ? getColorFromResource(tvYear, R.color.text_vip_3)
                        : (vip == 2 ? getColorFromResource(tvYear, R.color.text_vip_2) : getColorFromResource(tvYear, R.color.text_vip_1));
                // When hidden, the crown is GONE and frees its space, but its image is still
                // chosen by the level.
                imSpVip2Visibility = isShowCrown ? View.VISIBLE : View.GONE;
                imSpVip2Image = AppCompatResources.getDrawable(imSpVip2.getContext(),
                        vip == 3 ? R.drawable.ic_special_vip_mine_3_3 : (vip == 2 ? R.drawable.ic_special_vip_mine_2_3 : R.drawable.ic_special_vip_mine_1_3));
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // Every property is set on each pass. For example, vip 3, years 2 and no crown give a
            // visible badge with the level-3 label on ic_special_vip_mine_3_1, and a visible year
            // label reading 2.0 plus the suffix in text_vip_3 on ic_special_vip_bg_3. The crown is
            // GONE.
            TextViewBindingAdapter.setText(this.imSpVip1, imSpVip1Text);
            ViewBindingAdapter.setBackground(this.imSpVip1, imSpVip1Background);
            this.imSpVip1.setVisibility(imSpVip1Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.imSpVip2, imSpVip2Image);
            this.imSpVip2.setVisibility(imSpVip2Visibility);
            TextViewBindingAdapter.setText(this.tvYear, tvYearText);
            ViewBindingAdapter.setBackground(this.tvYear, tvYearBackground);
            this.tvYear.setTextColor(tvYearTextColor);
            this.tvYear.setVisibility(tvYearVisibility);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfoBean
        flag 1 (0x2L): userInfoVip
        flag 2 (0x4L): isShowCrown
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
