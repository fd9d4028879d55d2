/*
 * Copies a DealAccountItemBean into item_trade_account_list_2. setItem stores the bean, sets dirty
 * bit 0x1 and schedules a rebind. executeBindings later reads gameName, title, totalMoney and
 * sallPrice, and writes them into four text views. Bit 0x2 stands for invalidate-all, so the pass
 * scheduled by the constructor also writes the texts. The two image views are only located by id
 * and receive no value here.
 */
package com.rallabex.wmenggame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rallabex.wmenggame.BR;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.data.DealAccountItemBean;

/**
 * Binds item_trade_account_list_2. The item fills the name (binding_1), the title (binding_2), the
 * total spent (binding_3) and the price (binding_4); the logo is loaded by the screens.
 */
public class ItemTradeAccountList2BindingImpl extends ItemTradeAccountList2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two image views are found by id, in slots 5 and 6. Slots 1 to 4 hold the
        // expression-bound text views, which mapBindings finds by their layout tags. Slot 0 is the
        // root, so the array size is 7.
        sViewsWithIds.put(R.id.imLogo, 5);
        sViewsWithIds.put(R.id.imLogoGif, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTradeAccountList2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTradeAccountList2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as follows: tvDesc from slot 2, tvMoney from 4, tvName from 1
        // and tvTotalConsume from 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (pl.droidsonroids.gif.GifImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the four text views carried for lookup, now that their slots are filled.
        this.tvDesc.setTag(null);
        this.tvMoney.setTag(null);
        this.tvName.setTag(null);
        this.tvTotalConsume.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes all four texts, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask that executeBindings tests, so invalidation alone
                // recomputes the texts.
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
        // Only BR.item is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((DealAccountItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable DealAccountItemBean Item) {
        // The field is written before the flag, so the pass scheduled below reads the new bean.
        this.mItem = Item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 invalidation instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's item property, then schedules the pass that copies
        // the bean into the views.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Bean fields are read only in executeBindings. Changes made to the same bean show up only
        // after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are cleared, so the whole pass uses one bean.
        DealAccountItemBean item = mItem;
        String itemGameName = null;
        String itemTitle = null;
        String itemTotalMoney = null;
        String itemSallPrice = null;
        String totalConsumeText = null;
        String moneyText = null;

        // Either bit triggers recomputation. For example, after setItem alone dirtyFlags is 0x1,
        // and 0x1 & 0x3 is 1, so the texts are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, all four strings stay null. tvDesc and tvName then receive
                // null text, while the two composed strings still form, with null rendered as text
                // by Java string concatenation.
                if (item != null) {
                    itemGameName = item.gameName;
                    itemTitle = item.title;
                    itemTotalMoney = item.totalMoney;
                    itemSallPrice = item.sallPrice;
                }
                // Puts totalMoney between a fixed prefix and a fixed suffix, inserted exactly as
                // the bean holds it, with no number formatting.
                totalConsumeText = ("\u7d2f\u8ba1\u6d88\u8d39\uff1a" + itemTotalMoney) + "\u5143";
                // Puts a fixed one-character prefix before sallPrice, unformatted.
                moneyText = "\uffe5" + itemSallPrice;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one, so repeated passes do not reset unchanged views.
            TextViewBindingAdapter.setText(this.tvDesc, itemTitle);
            TextViewBindingAdapter.setText(this.tvMoney, moneyText);
            TextViewBindingAdapter.setText(this.tvName, itemGameName);
            TextViewBindingAdapter.setText(this.tvTotalConsume, totalConsumeText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
