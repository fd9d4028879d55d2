/*
 * Binds the post-detail screen's views to three variables: a VIP level int, a years double and a
 * PostDetailBean. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears those bits under the instance lock, derives badge text,
 * drawables, colors and visibilities, and writes only the views whose inputs changed. It finishes
 * by running the two included bindings. Bits 0x1 and 0x2 track the included bindings, 0x4, 0x8 and
 * 0x10 the three variables, and 0x20 a full refresh. Higher bits are set only inside
 * executeBindings, to record which branch each condition took.
 */
package com.rallabex.wmenggame.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.BigDecimalUtils;

public class ActivityPostDetailBindingImpl extends ActivityPostDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 31 slots that mapBindings fills. Slot 3 (llDealItemParent) hosts the
        // item_trade_account_list_2 include, whose binding lands in slot 7. Slot 4 (llName) hosts
        // layout_mark_at, whose binding lands in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(3, 
            new String[] {"item_trade_account_list_2"},
            new int[] {7},
            new int[] {R.layout.item_trade_account_list_2});
        sIncludes.setIncludes(4, 
            new String[] {"layout_mark_at"},
            new int[] {8},
            new int[] {R.layout.layout_mark_at});
        // Views that have an id but no binding expression, mapped from resource id to their slot
        // (9 to 30) in the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vStatusBar, 9);
        sViewsWithIds.put(R.id.rl_head, 10);
        sViewsWithIds.put(R.id.im_back, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.nestScroll, 13);
        sViewsWithIds.put(R.id.imAvatar, 14);
        sViewsWithIds.put(R.id.imAvatarCover, 15);
        sViewsWithIds.put(R.id.tvNickName, 16);
        sViewsWithIds.put(R.id.rl_content, 17);
        sViewsWithIds.put(R.id.tvContent, 18);
        sViewsWithIds.put(R.id.llExpand, 19);
        sViewsWithIds.put(R.id.imExpand, 20);
        sViewsWithIds.put(R.id.tvExpand, 21);
        sViewsWithIds.put(R.id.flexbox, 22);
        sViewsWithIds.put(R.id.iconZan, 23);
        sViewsWithIds.put(R.id.iconComment, 24);
        sViewsWithIds.put(R.id.tv1, 25);
        sViewsWithIds.put(R.id.tvCommentNum, 26);
        sViewsWithIds.put(R.id.recyclerView, 27);
        sViewsWithIds.put(R.id.llKeyboard, 28);
        sViewsWithIds.put(R.id.edInput, 29);
        sViewsWithIds.put(R.id.tvPost, 30);
    }
    /**
     * Slot 0, the layout root; it is not among the views passed to the superclass constructor, so
     * it is kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the inflated root and returns the 31-slot array, using sIncludes and
     * sViewsWithIds to place included bindings and id-only views, then hands it to the private
     * constructor.
     */
    public ActivityPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching the two included bindings that
        // onFieldChange handles as ids 0 and 1; each other argument casts one slot of the mapped
        // array.
        super(bindingComponent, root, 2
            , (com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding) bindings[7]
            , (android.widget.EditText) bindings[29]
            , (com.google.android.flexbox.FlexboxLayout) bindings[22]
            , (com.rallabex.wmenggame.widget.CustomTextImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (com.rallabex.wmenggame.widget.CustomTextImageView) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (com.rallabex.wmenggame.databinding.LayoutMarkAtBinding) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to find the views carrying binding expressions;
        // from here on they are reached through fields.
        this.iconDelete.setTag(null);
        this.imSpVip1.setTag(null);
        this.llDealItemParent.setTag(null);
        this.llName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvYear.setTag(null);
        // Stores this binding on the root view, then invalidateAll marks everything dirty so the
        // first pass writes every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x20 is part of every mask
                // executeBindings tests (0x24, 0x28, 0x2c, 0x30), so this one bit recomputes all
                // derived values.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        dealItemParent.invalidateAll();
        markRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or either included binding has dirty bits; the lock
        // covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dealItemParent.hasPendingBindings()) {
            return true;
        }
        if (markRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; an unknown id
        // changes nothing and returns false. The Integer and Double casts unbox into the int and
        // double setters, so a null value for id 10 or 11 throws NullPointerException, while a
        // null bean is accepted.
        if (10 == variableId) {
            setUserInfoVip((java.lang.Integer) variable);
        }
        else if (11 == variableId) {
            setYears((java.lang.Double) variable);
        }
        else if (1 == variableId) {
            setBean((com.rallabex.wmenggame.data.PostDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps this order: store the value, OR in its dirty bit under the lock, notify
     * observers of the variable id, then schedule a rebind; views change only later in
     * executeBindings.
     */
    @Override
    public void setUserInfoVip(int UserInfoVip) {
        this.mUserInfoVip = UserInfoVip;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setYears(double Years) {
        this.mYears = Years;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.rallabex.wmenggame.data.PostDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        dealItemParent.setLifecycleOwner(lifecycleOwner);
        markRoot.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the field data is binded on this listener
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is dealItemParent and 1 is markRoot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDealItemParent((com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding) object, fieldId);
            case 1 :
                return onChangeMarkRoot((com.rallabex.wmenggame.databinding.LayoutMarkAtBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDealItemParent(ItemTradeAccountList2Binding DealItemParent, int fieldId) {
        // Only fieldId 0 is tracked, and it just ORs 0x1 so a pass runs. No view write in
        // executeBindings tests 0x1 or 0x2; the include is refreshed by executeBindingsOn at the
        // end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarkRoot(LayoutMarkAtBinding MarkRoot, int fieldId) {
        // Same as onChangeDealItemParent, using bit 0x2 for markRoot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userInfoVip = mUserInfoVip;
        double years = mYears;
        com.rallabex.wmenggame.data.PostDetailBean bean = mBean;
        // Defaults for masks that do not match; each value reaches a view only under the same mask
        // that computed it.
        boolean userInfoVipIs1 = false;
        boolean userInfoVipIs2 = false;
        boolean userInfoVipIs3 = false;
        boolean userInfoVipNot1 = false;
        boolean userInfoVipNot1Or2 = false;
        boolean userInfoVipIs1Or2 = false;
        boolean userInfoVipAny = false;
        boolean yearsIsZero = false;
        boolean hideYear = false;
        boolean beanSelf = false;
        java.lang.String beanShowDate = null;
        java.lang.String yearsText = null;
        java.lang.String vipLabel = null;
        java.lang.String imSpVip1Text = null;
        Drawable vipMineDrawable = null;
        Drawable vipOldBackground = null;
        Drawable yearBackground = null;
        Drawable imSpVip1Background = null;
        int yearTextColor = 0;
        int beanSelfVisibility = 0;
        int imSpVip1Visibility = 0;
        int tvYearVisibility = 0;

        // 0x24 is a VIP change or full refresh. 0x8000000 versus 0x4000000 records level 1, and
        // 0x80/0x200000 versus 0x40/0x100000 records level 2. The checks of 0x80000000, 0x40000000
        // and 0x400000 cannot match yet, because only the years block below sets those bits; that
        // is why they repeat after it.
        if ((dirtyFlags & 0x24L) != 0) {
                // read UserInfoVip == 1
                userInfoVipIs1 = (userInfoVip) == (1);
                // read UserInfoVip == 2
                userInfoVipIs2 = (userInfoVip) == (2);
            if((dirtyFlags & 0x24L) != 0) {
                if(userInfoVipIs1) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(userInfoVipIs2) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x80000000L) != 0) {
                if(userInfoVipIs2) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x40000000L) != 0) {
                if(userInfoVipIs2) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x400000L) != 0) {
                if(userInfoVipIs2) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        // 0x2c is a change to VIP or years, or a full refresh. Zero years set 0x80000000, which
        // later selects the old-style background. Nonzero years set 0x400, 0x400000 and
        // 0x40000000, which later drive the hide test, the VIP label and the VIP drawable.
        if ((dirtyFlags & 0x2cL) != 0) {
                // read BigDecimalUtils.isNumEquals0(Years)
                yearsIsZero = BigDecimalUtils.isNumEquals0(years);
            if((dirtyFlags & 0x2cL) != 0) {
                if(yearsIsZero) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            // Bits for the years text alone: 0x10000000000 builds the suffixed string,
            // 0x20000000000 blanks it.
            if((dirtyFlags & 0x28L) != 0) {
                if(yearsIsZero) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // A null bean leaves showDate null and self false, so the date is cleared and
                // iconDelete becomes INVISIBLE, keeping its space.
                if (bean != null) {
                    // read Bean.showDate
                    beanShowDate = bean.showDate;
                    // read Bean.self
                    beanSelf = bean.self;
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(beanSelf) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // read Bean.self ? View.VISIBLE : View.INVISIBLE
                beanSelfVisibility = ((beanSelf) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0xc4400400 is the union of 0x400, 0x400000, 0x4000000, 0x40000000 and 0x80000000. It
        // reruns the level-2 branch checks now that the years block has set the bits they need;
        // 0x8000000000 records a level other than 1.
        if ((dirtyFlags & 0xc4400400L) != 0) {
            if((dirtyFlags & 0x400L) != 0) {
                    // read UserInfoVip != 1
                    userInfoVipNot1 = (userInfoVip) != (1);
                if(userInfoVipNot1) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            if((dirtyFlags & 0xc4400000L) != 0) {
                    // read UserInfoVip == 2
                    userInfoVipIs2 = (userInfoVip) == (2);
                if((dirtyFlags & 0x24L) != 0) {
                    if(userInfoVipIs2) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x80000000L) != 0) {
                    if(userInfoVipIs2) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(userInfoVipIs2) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x400000L) != 0) {
                    if(userInfoVipIs2) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            }
        }
        // Java concatenation prints the double with its fraction, so years 3.0 gives "3.0" before
        // the suffix and 2.5 gives "2.5".
        if ((dirtyFlags & 0x10000000000L) != 0) {
                // read Years + "年"
                yearsText = years + "\u5e74";
        }
        // 0x200000000000 marks level 1 or 2; 0x100000000000 marks any other level and lets the
        // level-3 block below run.
        if ((dirtyFlags & 0x24L) != 0) {
                // read UserInfoVip == 1 || UserInfoVip == 2
                userInfoVipIs1Or2 = ((userInfoVipIs1) ? (true) : (userInfoVipIs2));
            if((dirtyFlags & 0x24L) != 0) {
                if(userInfoVipIs1Or2) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
        }
        // Zero years give empty text rather than null; outside 0x28 yearsText is never written to
        // tvYear.
        if ((dirtyFlags & 0x28L) != 0) {
                if (yearsIsZero) {
                    yearsText = "";
                }
        }
        else {
                yearsText = null;
        }
        // Holds only the not-2 half of the not-1-and-not-2 test, and only when 0x8000000000 says
        // the level is not 1; both halves are joined under 0x400 below.
        userInfoVipNot1Or2 = (dirtyFlags & 0x8000000000L) != 0 && userInfoVip != 2;
        // The mask joins 0x40, 0x10000, 0x100000, 0x1000000, 0x100000000 and 0x100000000000, each
        // set on a path where the level is not 2. Level 3 then picks the _3 resources and the
        // first label; any other level picks the _1 resources and the second label. Level 2
        // overrides these further down.
        if ((dirtyFlags & 0x100101110040L) != 0) {
                // read UserInfoVip == 3
                userInfoVipIs3 = (userInfoVip) == (3);
            if((dirtyFlags & 0x100000000L) != 0) {
                if(userInfoVipIs3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x1000000L) != 0) {
                if(userInfoVipIs3) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x10000L) != 0) {
                if(userInfoVipIs3) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if((dirtyFlags & 0x40L) != 0) {
                if(userInfoVipIs3) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
            if((dirtyFlags & 0x100000L) != 0) {
                if(userInfoVipIs3) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
            if((dirtyFlags & 0x100000000L) != 0) {
                    vipLabel = ((userInfoVipIs3) ? ("\u94bb\u77f3") : ("\u9ad8\u7ea7"));
            }
            if((dirtyFlags & 0x1000000L) != 0) {
                    vipMineDrawable = AppCompatResources.getDrawable(imSpVip1.getContext(), (userInfoVipIs3) ? (R.drawable.ic_special_vip_mine_3_1) : (R.drawable.ic_special_vip_mine_1_1));
            }
            if((dirtyFlags & 0x10000L) != 0) {
                    vipOldBackground = ((userInfoVipIs3) ? (AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.bg_vip_old_3)) : (AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.bg_vip_old_1)));
            }
            if((dirtyFlags & 0x40L) != 0) {
                    yearBackground = AppCompatResources.getDrawable(tvYear.getContext(), (userInfoVipIs3) ? (R.drawable.ic_special_vip_bg_3) : (R.drawable.ic_special_vip_bg_1));
            }
            if((dirtyFlags & 0x100000L) != 0) {
                    yearTextColor = ((userInfoVipIs3) ? (getColorFromResource(tvYear, R.color.text_vip_3)) : (getColorFromResource(tvYear, R.color.text_vip_1)));
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Level 2 takes the _2 year background and text color.
            if (userInfoVipIs2) {
                    yearBackground = AppCompatResources.getDrawable(tvYear.getContext(), R.drawable.ic_special_vip_bg_2);
            }
            if (userInfoVipIs2) {
                    yearTextColor = getColorFromResource(tvYear, R.color.text_vip_2);
            }
                // read UserInfoVip == 1 || UserInfoVip == 2 || UserInfoVip == 3
                userInfoVipAny = userInfoVipIs1Or2 || userInfoVipIs3;
            if((dirtyFlags & 0x24L) != 0) {
                if(userInfoVipAny) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // imSpVip1 is VISIBLE for levels 1, 2 and 3 and INVISIBLE for any other value,
                // such as 0.
                imSpVip1Visibility = ((userInfoVipAny) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        else {
                yearBackground = null;
                yearTextColor = 0;
        }
        // Only zero years set 0x80000000; level 2 picks bg_vip_old_2 here, while other levels
        // already got bg_vip_old_1 or bg_vip_old_3 through 0x10000.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (userInfoVipIs2) {
                    vipOldBackground = AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.bg_vip_old_2);
            }
        }
        else {
                vipOldBackground = null;
        }
        // Nonzero years: level 2 replaces the drawable with ic_special_vip_mine_2_1.
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (userInfoVipIs2) {
                    vipMineDrawable = AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.ic_special_vip_mine_2_1);
            }
        }
        else {
                vipMineDrawable = null;
        }
        // Nonzero years: level 2 replaces the label with its own string.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (userInfoVipIs2) {
                    vipLabel = "\u6708\u5361";
            }
        }
        else {
                vipLabel = null;
        }
        // Completes the not-1-and-not-2 test; 0x2000000000 then means a level such as 0 or 3.
        if ((dirtyFlags & 0x400L) != 0) {
                // read UserInfoVip != 1 && UserInfoVip != 2
                userInfoVipNot1Or2 = userInfoVipNot1 && userInfoVipNot1Or2;
            if((dirtyFlags & 0x400L) != 0) {
                if(userInfoVipNot1Or2) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        else {
                userInfoVipNot1Or2 = false;
        }
        // Zero years give imSpVip1 the old-style background and empty text; otherwise it gets the
        // level drawable and label. For example, level 2 with years 3.0 gives
        // ic_special_vip_mine_2_1 and the level-2 label.
        if ((dirtyFlags & 0x2cL) != 0) {
                imSpVip1Background = ((yearsIsZero) ? (vipOldBackground) : (vipMineDrawable));
                imSpVip1Text = ((yearsIsZero) ? ("") : (vipLabel));
        }
        // the year badge is hidden when there is no VIP level or the years are zero
        hideYear = (dirtyFlags & 0x2000000000L) != 0 && userInfoVip != 3;
        // With nonzero years, level 0 sets 0x2000000000 and is not 3, so hideYear stays true and
        // tvYear becomes INVISIBLE; levels 1, 2 and 3 leave it false.
        if ((dirtyFlags & 0x400L) == 0 || !userInfoVipNot1Or2) {
                hideYear = false;
        }
        // Zero years hide tvYear for every level; 0x8000 and 0x4000 record the outcome.
        if ((dirtyFlags & 0x2cL) != 0) {
            if (yearsIsZero) {
                    hideYear = true;
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(hideYear) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                tvYearVisibility = ((hideYear) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            this.iconDelete.setVisibility(beanSelfVisibility);
            TextViewBindingAdapter.setText(this.tvDate, beanShowDate);
        }
        // Each group of view writes uses the mask of the inputs it reads, so setBean alone (0x10)
        // updates only iconDelete and tvDate. tvYear's visibility depends on years and level
        // (0x2c), while its background and color depend on the level only (0x24).
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.imSpVip1, imSpVip1Text);
            ViewBindingAdapter.setBackground(this.imSpVip1, imSpVip1Background);
            this.tvYear.setVisibility(tvYearVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.imSpVip1.setVisibility(imSpVip1Visibility);
            ViewBindingAdapter.setBackground(this.tvYear, yearBackground);
            this.tvYear.setTextColor(yearTextColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.tvYear, yearsText);
        }
        // The included bindings run after this pass has written its own views.
        executeBindingsOn(dealItemParent);
        executeBindingsOn(markRoot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
