/*
 * Lets the user reorder photo tiles in a grid by long-press dragging, with swiping turned off.
 * Movement flags and onMove keep the add tile fixed. Each accepted move goes to the adapter's
 * onItemMove, which reorders the shared list. A held tile is scaled up, and clearView scales it
 * back when the drag ends.
 */
package com.rallabex.wmenggame.Activity.post.create.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragHelperCallback extends ItemTouchHelper.Callback {
    private final PhotoAdapter adapter;
    private PhotoAdapter.OnPhotoActionListener listener;

    public DragHelperCallback(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false; // 禁止滑动
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Items are disabled for drag when their view type is the add item.
        if (viewHolder.getItemViewType() == PhotoAdapter.TYPE_ADD) {
            return 0; // 不能拖动最后的"添加"按钮
        }

        // 允许上下左右拖动
        return makeMovementFlags(
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT |
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Refusing a target of the add type stops a photo from taking the add tile's slot, so that
        // tile stays put.
        if (source.getItemViewType() == PhotoAdapter.TYPE_ADD || target.getItemViewType() == PhotoAdapter.TYPE_ADD) {
            return false;
        }
        // Positions are read at each move, so the successive steps of one drag each pass the
        // holder's current index.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state comes with a null holder, so the grow animation runs only for the item
        // being picked up.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            viewHolder.itemView.animate()
                    .scaleX(1.1f)
                    .scaleY(1.1f)
                    .alpha(1.0f)
                    .setDuration(120)
                    .start();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Returns the tile to normal size, undoing the 1.1 scale set in onSelectedChanged.
        viewHolder.itemView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(120)
                .start();
    }
}
