/*
 * Binds one post list row: a PostItemBean, an int VIP level and a double years value fill the
 * date, the delete icon, the VIP badge and the year label, and two included layouts are bound as
 * child bindings. Each setter stores its value, sets one bit in mDirtyFlags and calls
 * requestRebind. The framework later runs executeBindings, which takes and clears the flags under
 * the lock, derives branch bits from the values and writes only the views whose source bits are
 * set. invalidateAll marks everything dirty and is called from the constructor, so the first pass
 * writes every view. hasPendingBindings, setLifecycleOwner and executeBindings also forward to the
 * two child bindings.
 */
package com.rallabex.wmenggame.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.widget.CustomTextImageView;

public class ItemPostListBindingImpl extends ItemPostListBinding {

    /**
     * Records which binding slots host included layouts; the two includes occupy slots 7 and 8 and
     * become the child bindings dealItemParent and markRoot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to fixed slots 9 to 20, so mapBindings can
     * place those views in the array handed to the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 21 is the total slot count; it must match the count passed to mapBindings and every
        // index cast in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The LinearLayout in slot 3 hosts the item_trade_account_list_2 include in slot 7; the
        // next call does the same for slot 4 and slot 8.
        sIncludes.setIncludes(3, new String[]{"item_trade_account_list_2"},
                new int[]{7}, new int[]{R.layout.item_trade_account_list_2});
        sIncludes.setIncludes(4, new String[]{"layout_mark_at"},
                new int[]{8}, new int[]{R.layout.layout_mark_at});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 9);
        sViewsWithIds.put(R.id.imAvatar, 10);
        sViewsWithIds.put(R.id.imAvatarCover, 11);
        sViewsWithIds.put(R.id.tvNickName, 12);
        sViewsWithIds.put(R.id.rl_content, 13);
        sViewsWithIds.put(R.id.tvContent, 14);
        sViewsWithIds.put(R.id.llExpand, 15);
        sViewsWithIds.put(R.id.imExpand, 16);
        sViewsWithIds.put(R.id.tvExpand, 17);
        sViewsWithIds.put(R.id.flexbox, 18);
        sViewsWithIds.put(R.id.iconZan, 19);
        sViewsWithIds.put(R.id.iconComment, 20);
    }

    /**
     * Root FrameLayout from slot 0; the parent class has no field for it, so it is held here only
     * to clear its tag.
     */
    private final android.widget.FrameLayout mboundView0;

    public ItemPostListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 21-element array of views and
        // child bindings that the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ItemPostListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: dealItemParent and markRoot are observed as local fields
        // 0 and 1, which onFieldChange relies on.
        super(bindingComponent, root, 2
                , (com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding) bindings[7]
                , (com.google.android.flexbox.FlexboxLayout) bindings[18]
                , (com.rallabex.wmenggame.widget.CustomTextImageView) bindings[20]
                , (android.widget.ImageView) bindings[6]
                , (com.rallabex.wmenggame.widget.CustomTextImageView) bindings[19]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (com.rallabex.wmenggame.databinding.LayoutMarkAtBinding) bindings[8]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
        );
        // Views found through their binding-layout tags have those tags cleared, so the tag slot
        // is null once binding is set up.
        this.iconDelete.setTag(null);
        this.imSpVip1.setTag(null);
        this.llDealItemParent.setTag(null);
        this.llName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvYear.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so the first executeBindings pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is contained in every test mask used in executeBindings (0x24, 0x28, 0x30,
            // 0x38), so each view group is rewritten; assigning rather than OR-ing replaces any
            // other pending bits.
            mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, so the executeBindingsOn calls at the end of the next
        // pass rewrite their views as well.
        dealItemParent.invalidateAll();
        markRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or either child binding has dirty state; the lock guards
        // mDirtyFlags against setters running on other threads.
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 6, 10 and 11 route to setItem, setUserInfoVip and setYears; any other id returns
        // false to show nothing was stored. The Integer and Double casts are unboxed, so a null
        // value for the last two throws NullPointerException.
        if (6 == variableId) {
            setItem((com.rallabex.wmenggame.data.PostItemBean) variable);
        } else if (10 == variableId) {
            setUserInfoVip((Integer) variable);
        } else if (11 == variableId) {
            setYears((Double) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.rallabex.wmenggame.data.PostItemBean Item) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers, then schedule a rebind; bit 0x4 makes executeBindings refresh the date
        // text and the delete icon.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setUserInfoVip(int UserInfoVip) {
        // Bit 0x8 triggers every level-dependent view: badge text, background and visibility, and
        // the year label's background, color and visibility.
        this.mUserInfoVip = UserInfoVip;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setYears(double Years) {
        // Bit 0x10 triggers the year label's text and visibility and the badge text and
        // background, which switch on the isNumEquals0 result for this value.
        this.mYears = Years;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layouts observe with the same lifecycle as this
        // row.
        super.setLifecycleOwner(lifecycleOwner);
        dealItemParent.setLifecycleOwner(lifecycleOwner);
        markRoot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order the includes were registered: 0 is dealItemParent and 1
        // is markRoot; returning true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeDealItemParent((com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding) object, fieldId);
            case 1:
                return onChangeMarkRoot((com.rallabex.wmenggame.databinding.LayoutMarkAtBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDealItemParent(com.rallabex.wmenggame.databinding.ItemTradeAccountList2Binding DealItemParent, int fieldId) {
        // Only field id 0 counts as a change; bit 0x1 makes hasPendingBindings report work, while
        // executeBindings writes no view from it and just runs the child bindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarkRoot(com.rallabex.wmenggame.databinding.LayoutMarkAtBinding MarkRoot, int fieldId) {
        // Same rule as for dealItemParent, recorded in bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PostItemBean item = mItem;
        int userInfoVip = mUserInfoVip;
        double years = mYears;

        String itemShowDate = null;
        boolean itemSelf = false;
        int itemSelfVisibility = 0;
        // Mask 0x24 means the item changed or everything was invalidated; a null item leaves the
        // date text null and the delete icon invisible.
        if ((dirtyFlags & 0x24L) != 0) {
            if (item != null) {
                itemShowDate = item.showDate;
                itemSelf = item.self;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= itemSelf ? 0x80L : 0x40L;
            }
            // the delete icon is only visible for the user's own posts
            itemSelfVisibility = itemSelf ? 0 : 4;
        }

        boolean userInfoVip1 = false;
        boolean userInfoVip2 = false;
        // Bits above 0x20 record which side of each test was taken; later blocks test these
        // markers to decide whether a further value, such as the level-3 test or a drawable, must
        // be computed.
        if ((dirtyFlags & 0x28L) != 0) {
            userInfoVip1 = userInfoVip == 1;
            userInfoVip2 = userInfoVip == 2;
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= userInfoVip1 ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (userInfoVip2) {
                    dirtyFlags |= 0x200L | 0x800000L;
                } else {
                    dirtyFlags |= 0x100L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                dirtyFlags |= userInfoVip2 ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x40000000L) != 0) {
                dirtyFlags |= userInfoVip2 ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                dirtyFlags |= userInfoVip2 ? 0x200000000L : 0x100000000L;
            }
        }

        boolean isNumEquals0Years = false;
        // Mask 0x38 covers the level, years or a full invalidate, because the badge text and
        // background depend on both values; isNumEquals0 is evaluated once here and its outcome
        // kept as marker bits.
        if ((dirtyFlags & 0x38L) != 0) {
            isNumEquals0Years = BigDecimalUtils.isNumEquals0(years);
            if ((dirtyFlags & 0x38L) != 0) {
                if (isNumEquals0Years) {
                    dirtyFlags |= 0x2000L | 0x2000000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x1000000L | 0x40000000L;
                }
            }
            // 0x10000000000 marks the case where isNumEquals0 is false under mask 0x30, and only
            // then is the numeric year text built below.
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= isNumEquals0Years ? 0x20000000000L : 0x10000000000L;
            }
        }

        boolean userInfoVipNotEqual1 = false;
        if ((dirtyFlags & 0xd1001000L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0) {
                userInfoVipNotEqual1 = userInfoVip != 1;
                if ((dirtyFlags & 0x1000L) != 0) {
                    dirtyFlags |= userInfoVipNotEqual1 ? 0x8000000000L : 0x4000000000L;
                }
            }
            // The level==2 test is repeated because, when only years changed, the 0x28 block above
            // was skipped, yet the badge drawables and label chosen below still depend on the
            // level.
            if ((dirtyFlags & 0xd1000000L) != 0) {
                userInfoVip2 = userInfoVip == 2;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (userInfoVip2) {
                        dirtyFlags |= 0x200L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x80000000L) != 0) {
                    dirtyFlags |= userInfoVip2 ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0x40000000L) != 0) {
                    dirtyFlags |= userInfoVip2 ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x1000000L) != 0) {
                    dirtyFlags |= userInfoVip2 ? 0x200000000L : 0x100000000L;
                }
            }
        }

        // The double is appended directly, so a years value of 3 becomes the text 3.0 followed by
        // the fixed suffix.
        String yearsText = (dirtyFlags & 0x10000000000L) != 0 ? years + "\u5e74" : null;

        boolean userInfoVip1Or2 = false;
        if ((dirtyFlags & 0x28L) != 0) {
            userInfoVip1Or2 = userInfoVip1 ? true : userInfoVip2;
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= userInfoVip1Or2 ? 0x200000000000L : 0x100000000000L;
            }
        }
        // When years was not part of this pass the text stays null and is not written; when
        // isNumEquals0 holds the label gets an empty string.
        if ((dirtyFlags & 0x30L) != 0) {
            if (isNumEquals0Years) {
                yearsText = "";
            }
        } else {
            yearsText = null;
        }

        // True only when isNumEquals0 is false and the level is neither 1 nor 2; it feeds the
        // year-label visibility below.
        boolean userInfoVipNot1Not2 = (dirtyFlags & 0x8000000000L) != 0 && userInfoVip != 2;

        boolean userInfoVip3 = false;
        String vipLabel = null;
        Drawable vipMineDrawable = null;
        Drawable vipOldDrawable = null;
        Drawable yearBackground = null;
        int yearTextColor = 0;
        // Level 3 is tested only when a marker shows that some value below needs it, for example a
        // level other than 2 for the year background.
        if ((dirtyFlags & 0x100104440100L) != 0) {
            userInfoVip3 = userInfoVip == 3;
            if ((dirtyFlags & 0x100000000L) != 0) {
                dirtyFlags |= userInfoVip3 ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                dirtyFlags |= userInfoVip3 ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= userInfoVip3 ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= userInfoVip3 ? 0x80000000000L : 0x40000000000L;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= userInfoVip3 ? 0x800000000000L : 0x400000000000L;
            }
            // Each value first takes its level-3 or level-1 resource; the level-2 resource
            // replaces it further down, so level 2 and level 3 get their own resources and every
            // other level falls back to the level-1 one.
            vipLabel = (dirtyFlags & 0x100000000L) != 0
                    ? (userInfoVip3 ? "\u94bb\u77f3" : "\u9ad8\u7ea7") : null;
            vipMineDrawable = (dirtyFlags & 0x4000000L) != 0
                    ? AppCompatResources.getDrawable(imSpVip1.getContext(),
                    userInfoVip3 ? R.drawable.ic_special_vip_mine_3_1 : R.drawable.ic_special_vip_mine_1_1) : null;
            vipOldDrawable = (dirtyFlags & 0x40000L) != 0
                    ? (userInfoVip3 ? AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.bg_vip_old_3)
                    : AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.bg_vip_old_1)) : null;
            yearBackground = (dirtyFlags & 0x100L) != 0
                    ? AppCompatResources.getDrawable(tvYear.getContext(),
                    userInfoVip3 ? R.drawable.ic_special_vip_bg_3 : R.drawable.ic_special_vip_bg_1) : null;
            yearTextColor = (dirtyFlags & 0x400000L) != 0
                    ? (userInfoVip3 ? getColorFromResource(tvYear, R.color.text_vip_3)
                    : getColorFromResource(tvYear, R.color.text_vip_1)) : 0;
        }

        // Example: level 3 makes the badge visible with the level-3 year background and text_vip_3
        // color; level 0 sets the badge to INVISIBLE (4) and falls back to the level-1 background
        // and color.
        int imSpVip1Visibility = 0;
        if ((dirtyFlags & 0x28L) != 0) {
            if (userInfoVip2) {
                yearBackground = AppCompatResources.getDrawable(tvYear.getContext(), R.drawable.ic_special_vip_bg_2);
            }
            if (userInfoVip2) {
                yearTextColor = getColorFromResource(tvYear, R.color.text_vip_2);
            }
            boolean hasVip = userInfoVip1Or2 || userInfoVip3;
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= hasVip ? 0x200000L : 0x100000L;
            }
            imSpVip1Visibility = hasVip ? 0 : 4;
        } else {
            yearBackground = null;
            yearTextColor = 0;
        }

        // Each of these three values is cleared to null when its marker bit is absent, and
        // replaced by the level-2 resource when the level is 2.
        if ((dirtyFlags & 0x80000000L) != 0) {
            if (userInfoVip2) {
                vipOldDrawable = AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.bg_vip_old_2);
            }
        } else {
            vipOldDrawable = null;
        }
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (userInfoVip2) {
                vipMineDrawable = AppCompatResources.getDrawable(imSpVip1.getContext(), R.drawable.ic_special_vip_mine_2_1);
            }
        } else {
            vipMineDrawable = null;
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (userInfoVip2) {
                vipLabel = "\u6708\u5361";
            }
        } else {
            vipLabel = null;
        }

        // Combines the two earlier tests: the result holds only when isNumEquals0 is false and the
        // level is neither 1 nor 2, and marker 0x2000000000 carries it into the hide test below.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (!userInfoVipNotEqual1) {
                userInfoVipNot1Not2 = false;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= userInfoVipNot1Not2 ? 0x2000000000L : 0x1000000000L;
            }
        } else {
            userInfoVipNot1Not2 = false;
        }

        Drawable imSpVip1Background = null;
        String imSpVip1Text = null;
        // When isNumEquals0 holds the badge shows the bg_vip_old drawable with empty text;
        // otherwise it shows the ic_special_vip_mine drawable and the level label.
        if ((dirtyFlags & 0x38L) != 0) {
            imSpVip1Background = isNumEquals0Years ? vipOldDrawable : vipMineDrawable;
            imSpVip1Text = isNumEquals0Years ? "" : vipLabel;
        }

        // the year label is hidden when years is zero or the user has no vip level
        boolean hideYear = (dirtyFlags & 0x2000000000L) != 0 && userInfoVip != 3;
        // Level 3 was excluded above, so when isNumEquals0 is false the label hides only for
        // levels outside 1 to 3; years 2 with level 0 hides it, years 2 with level 3 shows it.
        if ((dirtyFlags & 0x1000L) == 0 || !userInfoVipNot1Not2) {
            hideYear = false;
        }
        int tvYearVisibility = 0;
        // When isNumEquals0 holds the label is set to INVISIBLE whatever the level.
        if ((dirtyFlags & 0x38L) != 0) {
            if (isNumEquals0Years) {
                hideYear = true;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                dirtyFlags |= hideYear ? 0x20000L : 0x10000L;
            }
            tvYearVisibility = hideYear ? 4 : 0;
        }

        // View writes are grouped by the same masks as the computations, so a pass caused only by
        // years leaves the date and the delete icon untouched.
        if ((dirtyFlags & 0x24L) != 0) {
            this.iconDelete.setVisibility(itemSelfVisibility);
            TextViewBindingAdapter.setText(this.tvDate, itemShowDate);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.imSpVip1, imSpVip1Text);
            ViewBindingAdapter.setBackground(this.imSpVip1, imSpVip1Background);
            this.tvYear.setVisibility(tvYearVisibility);
        }
        // The year label's background and color depend only on the level, so a change to years
        // alone does not rewrite them.
        if ((dirtyFlags & 0x28L) != 0) {
            this.imSpVip1.setVisibility(imSpVip1Visibility);
            ViewBindingAdapter.setBackground(this.tvYear, yearBackground);
            this.tvYear.setTextColor(yearTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.tvYear, yearsText);
        }
        // The child bindings run last, after this row's own views, and execute their own pending
        // bindings.
        executeBindingsOn(dealItemParent);
        executeBindingsOn(markRoot);
    }

    // dirty flags: 0x1 dealItemParent, 0x2 markRoot, 0x4 item, 0x8 userInfoVip, 0x10 years, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
