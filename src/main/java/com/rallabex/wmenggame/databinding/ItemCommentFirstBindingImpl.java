/*
 * Binds a PostCommentBean to the comment item: the bean's self flag shows or hides the delete
 * icon, its author flag shows or hides the author tag, and its showTime becomes the date text. The
 * constructor maps the inflated view tree into a slot array, hands the typed views to the base
 * class and schedules a first binding pass. Setters and invalidateAll record pending work as bits
 * in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and
 * clears those bits, and it writes to the views only when bit 0x1 or 0x2 is set.
 */
package com.rallabex.wmenggame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rallabex.wmenggame.R;

public class ItemCommentFirstBindingImpl extends ItemCommentFirstBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array that mapBindings fills. Slots 0 to 3
        // are absent here: the root frame, tagAuthor, iconDelete and tvDate. These are the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRoot, 4);
        sViewsWithIds.put(R.id.imAvatar, 5);
        sViewsWithIds.put(R.id.ll1, 6);
        sViewsWithIds.put(R.id.tvNickName, 7);
        sViewsWithIds.put(R.id.iconZan, 8);
        sViewsWithIds.put(R.id.iconComment, 9);
        sViewsWithIds.put(R.id.rl_content, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.llExpand2, 12);
        sViewsWithIds.put(R.id.imExpand2, 13);
        sViewsWithIds.put(R.id.tvExpand2, 14);
        sViewsWithIds.put(R.id.llCommentRoot, 15);
        sViewsWithIds.put(R.id.llComment, 16);
        sViewsWithIds.put(R.id.llExpand, 17);
        sViewsWithIds.put(R.id.imExpand, 18);
        sViewsWithIds.put(R.id.tvExpand, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemCommentFirstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one slot for each index from 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemCommentFirstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so slot numbers must match
        // the table above; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.rallabex.wmenggame.widget.CustomTextImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.rallabex.wmenggame.widget.CustomTextImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the views that were mapped without IDs, once their slots are filled.
        this.iconDelete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagAuthor.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets visibility and date even before any bean
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone already falls within the 0x3 mask that
                // triggers every view write.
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
        // 1 is the variable id of "bean"
        if (1 == variableId) {
            setBean((com.rallabex.wmenggame.data.PostCommentBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.rallabex.wmenggame.data.PostCommentBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps any bit already pending. For example, a pending 0x2 from invalidateAll
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags under the lock means a setBean call arriving during this pass
            // sets a fresh bit for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean beanSelf = false;
        boolean beanAuthor = false;
        java.lang.String beanShowTime = null;
        int iconDeleteVISIBLETagAuthorVisibilityVISIBLEGONE = 0;
        int tagAuthorVisibility = 0;
        com.rallabex.wmenggame.data.PostCommentBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves self and author false and showTime null. The delete icon and
                // author tag then become GONE, and the date text is cleared.
                if (bean != null) {
                    // read bean.self
                    beanSelf = bean.self;
                    // read bean.author
                    beanAuthor = bean.author;
                    // read bean.showTime
                    beanShowTime = bean.showTime;
                }
            // Example: dirtyFlags 0x1 with self true and author false becomes 0x1|0x8|0x10 = 0x19;
            // these bits name the chosen branch as in the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanSelf) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanAuthor) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read bean.self ? View.VISIBLE : View.GONE
                iconDeleteVISIBLETagAuthorVisibilityVISIBLEGONE = ((beanSelf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.author ? View.VISIBLE : View.GONE
                tagAuthorVisibility = ((beanAuthor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Either a new bean (0x1) or a full invalidation (0x2) rewrites all three views together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconDelete.setVisibility(iconDeleteVISIBLETagAuthorVisibilityVISIBLEGONE);
            this.tagAuthor.setVisibility(tagAuthorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, beanShowTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.self ? View.VISIBLE : View.GONE
        flag 3 (0x8L): bean.self ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bean.author ? View.VISIBLE : View.GONE
        flag 5 (0x20L): bean.author ? View.VISIBLE : View.GONE
    flag mapping end*/
}
