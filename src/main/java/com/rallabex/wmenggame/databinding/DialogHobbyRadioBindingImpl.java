/*
 * Applies the two bindable values of the hobby radio dialog to its views. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the object's lock and recomputes only the groups whose bits are set. Bit 0x1 is canClick,
 * 0x2 is selectedPosition, and 0x4, set by invalidateAll, forces both groups because the group
 * tests use the masks 0x5 and 0x6. The selection highlights at most one of four rows, each a row
 * background, an icon background and a text colour, while canClick drives the confirm text.
 */
package com.rallabex.wmenggame.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.rallabex.wmenggame.R;

public class DialogHobbyRadioBindingImpl extends DialogHobbyRadioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed at fixed
        // slots 14 to 16 of the bindings array. The remaining slots are filled from the views that
        // carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 14);
        sViewsWithIds.put(R.id.tv_1, 15);
        sViewsWithIds.put(R.id.im_close, 16);
    }
    // views
    @NonNull
    private final ImageView mboundView11;
    /**
     * Views 2 and 3 follow ll1 (selection "0"), 5 and 6 follow ll2 ("1"), 8 and 9 follow ll3
     * ("2"), and 11 and 12 follow ll4 ("3"). In each pair the icon's background and the label's
     * text colour track that row's state.
     */
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final TextView mboundView9;

    public DialogHobbyRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree into a 17-slot array, indexes 0 to 16, which the private
        // constructor then reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogHobbyRadioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange has no cases. Slot 0 is the
        // outer container, 16 the close icon, 1, 4, 7 and 10 the four rows, 14 the content block,
        // 15 tv1 and 13 the confirm text.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            );
        // Clears the marker tag mapBindings used to find each bound view, leaving the view tag
        // free.
        this.contentLayout.setTag(null);
        this.ll1.setTag(null);
        this.ll2.setTag(null);
        this.ll3.setTag(null);
        this.ll4.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvConfirm.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass with everything dirty, so the views start in the null state: no
        // row selected, and the confirm text disabled with the grey drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single 0x4 bit. That bit passes
                // both the 0x5 and 0x6 tests in executeBindings, so both groups are recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. executeBindings resets the flags to zero as it starts, so
            // this turns false once a pass has begun.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 8 are the same ids the setters pass to notifyPropertyChanged; any other id is
        // ignored and reported with false. The casts throw ClassCastException if the value has
        // another type.
        if (2 == variableId) {
            setCanClick((Boolean) variable);
        }
        else if (8 == variableId) {
            setSelectedPosition((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCanClick(@Nullable Boolean CanClick) {
        this.mCanClick = CanClick;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the confirm text and leaves the row
            // views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSelectedPosition(@Nullable String SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the row group, leaving the confirm text untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to and every change
        // report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass then
        // sets its bit for a later pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both values once so the whole pass works on one snapshot.
        Boolean canClick = mCanClick;
        String selectedPosition = mSelectedPosition;
        boolean safeUnboxCanClick = false;
        Drawable tvConfirmBackground = null;
        boolean selectedPositionEquals0 = false;
        boolean selectedPositionEquals1 = false;
        boolean selectedPositionEquals2 = false;
        boolean selectedPositionEquals3 = false;
        Drawable ll1Background = null;
        Drawable ll2Background = null;
        Drawable ll3Background = null;
        Drawable ll4Background = null;
        Drawable mboundView2Background = null;
        Drawable mboundView5Background = null;
        Drawable mboundView8Background = null;
        Drawable mboundView11Background = null;
        int mboundView3TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView9TextColor = 0;
        int mboundView12TextColor = 0;

        // Runs for a canClick change (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                // safeUnbox turns a null Boolean into false, so null behaves as not clickable.
                safeUnboxCanClick = ViewDataBinding.safeUnbox(canClick);
            if((dirtyFlags & 0x5L) != 0) {
                if(safeUnboxCanClick) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                tvConfirmBackground = safeUnboxCanClick ? AppCompatResources.getDrawable(tvConfirm.getContext(), R.drawable.ic_hobby_5_ok) : AppCompatResources.getDrawable(tvConfirm.getContext(), R.drawable.ic_hobby_5_grey);
        }
        // Runs for a selection change (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // A null selection skips these checks, leaving all four flags false so every row is
            // drawn unselected.
            if (selectedPosition != null) {
                selectedPositionEquals3 = selectedPosition.equals("3");
                selectedPositionEquals2 = selectedPosition.equals("2");
                selectedPositionEquals0 = selectedPosition.equals("0");
                selectedPositionEquals1 = selectedPosition.equals("1");
            }
            // record which branch each conditional resource takes
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedPositionEquals3) {
                        dirtyFlags |= 0x4000L | 0x1000000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x800000L | 0x8000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedPositionEquals2) {
                        dirtyFlags |= 0x40L | 0x100L | 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L | 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedPositionEquals0) {
                        dirtyFlags |= 0x400L | 0x40000L | 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x20000L | 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(selectedPositionEquals1) {
                        dirtyFlags |= 0x10L | 0x10000L | 0x400000L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x8000L | 0x200000L;
                }
            }
                // Each row's three views follow one flag. For example, selectedPosition "2" makes
                // ll3 use bg_shape_radio_button_2, mboundView8 ic_hobby_3_ok and mboundView9
                // color_text_hobby_1. The other three rows get bg_shape_radio_button_1, their grey
                // icon and color_text_hobby_2. At most one flag is true, since a string equals at
                // most one of "0" to "3".
                Context ll4Context = ll4.getContext();
                ll4Background = selectedPositionEquals3 ? AppCompatResources.getDrawable(ll4Context, R.drawable.bg_shape_radio_button_2) : AppCompatResources.getDrawable(ll4Context, R.drawable.bg_shape_radio_button_1);
                mboundView11Background = AppCompatResources.getDrawable(mboundView11.getContext(), selectedPositionEquals3 ? R.drawable.ic_hobby_4_ok : R.drawable.ic_hobby_4_grey);
                mboundView12TextColor = selectedPositionEquals3 ? getColorFromResource(mboundView12, R.color.color_text_hobby_1) : getColorFromResource(mboundView12, R.color.color_text_hobby_2);
                mboundView9TextColor = selectedPositionEquals2 ? getColorFromResource(mboundView9, R.color.color_text_hobby_1) : getColorFromResource(mboundView9, R.color.color_text_hobby_2);
                mboundView8Background = selectedPositionEquals2 ? AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.ic_hobby_3_ok) : AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.ic_hobby_3_grey);
                ll3Background = selectedPositionEquals2 ? AppCompatResources.getDrawable(ll3.getContext(), R.drawable.bg_shape_radio_button_2) : AppCompatResources.getDrawable(ll3.getContext(), R.drawable.bg_shape_radio_button_1);
                Context ll1Context = ll1.getContext();
                ll1Background = selectedPositionEquals0 ? AppCompatResources.getDrawable(ll1Context, R.drawable.bg_shape_radio_button_2) : AppCompatResources.getDrawable(ll1Context, R.drawable.bg_shape_radio_button_1);
                mboundView2Background = selectedPositionEquals0 ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_hobby_1_ok) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.ic_hobby_1_grey);
                mboundView3TextColor = selectedPositionEquals0 ? getColorFromResource(mboundView3, R.color.color_text_hobby_1) : getColorFromResource(mboundView3, R.color.color_text_hobby_2);
                mboundView6TextColor = selectedPositionEquals1 ? getColorFromResource(mboundView6, R.color.color_text_hobby_1) : getColorFromResource(mboundView6, R.color.color_text_hobby_2);
                ll2Background = AppCompatResources.getDrawable(ll2.getContext(), selectedPositionEquals1 ? R.drawable.bg_shape_radio_button_2 : R.drawable.bg_shape_radio_button_1);
                mboundView5Background = AppCompatResources.getDrawable(mboundView5.getContext(), selectedPositionEquals1 ? R.drawable.ic_hobby_2_ok : R.drawable.ic_hobby_2_grey);
        }
        // Computed values are applied only when their group's bits were set, so a canClick-only
        // pass does not reset the row backgrounds to their null defaults.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.ll1, ll1Background);
            ViewBindingAdapter.setBackground(this.ll2, ll2Background);
            ViewBindingAdapter.setBackground(this.ll3, ll3Background);
            ViewBindingAdapter.setBackground(this.ll4, ll4Background);
            ViewBindingAdapter.setBackground(this.mboundView11, mboundView11Background);
            this.mboundView12.setTextColor(mboundView12TextColor);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            this.mboundView3.setTextColor(mboundView3TextColor);
            ViewBindingAdapter.setBackground(this.mboundView5, mboundView5Background);
            this.mboundView6.setTextColor(mboundView6TextColor);
            ViewBindingAdapter.setBackground(this.mboundView8, mboundView8Background);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Disabling the confirm text means a tap does not trigger its click listener, in step
            // with its grey background.
            this.tvConfirm.setEnabled(safeUnboxCanClick);
            ViewBindingAdapter.setBackground(this.tvConfirm, tvConfirmBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canClick
        flag 1 (0x2L): selectedPosition
        flag 2 (0x4L): null
    flag mapping end*/
}
