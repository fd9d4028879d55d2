/*
 * ItemTouchHelper callback that lets the user reorder rows by long-press drag and never by swipe.
 * getMovementFlags sets the drag directions by layout type, and onMove forwards each step to
 * ItemTouchHelperAdapter.onItemMove. onSelectedChanged and clearView tell an
 * ItemTouchHelperViewHolder when its drag starts and ends, so it can change its look.
 */
package com.rallabex.wmenggame.dragRecyclerView;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private static final float ALPHA_FULL = 1.0f;
    private final ItemTouchHelperAdapter mAdapter;

    //适配器adapter
    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }


    //是否可以拖拽
    @Override
    public boolean isLongPressDragEnabled() {
        // Returning true makes ItemTouchHelper start a drag on long press, with no manual
        // startDrag call needed.
        return true;
    }

    //侧滑回调
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }


    //什么方向需要监听
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid items move in four directions and cannot be swiped. Other layouts move only
        // vertically and cannot be swiped either.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    //当Item被拖拽的时候被回调
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different view types are never swapped; returning false leaves both rows in
        // place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // 回调adapter中的onItemMove方法
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    //当某个Item被滑动的时候被回调
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Swipe translation is never drawn; drag and idle drawing fall through to the default,
        // which moves the dragged view with the finger.
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    //选择状态改变状态回调
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Only holders that implement ItemTouchHelperViewHolder get the highlight; other
            // holders are dragged without any change of look.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //当拖拽结束的时候被回调
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is reset to fully opaque once the interaction ends, and then the holder restores
        // its idle look.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
