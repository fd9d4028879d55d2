package com.rallabex.wmenggame.dragRecyclerView;

/**
 * Receives drag moves so the adapter can reorder its data in step with the views.
 */
public interface ItemTouchHelperAdapter {

    /**
     * 当一个Item拖拽时调用
     *
     * @param fromPosition 起始位置
     * @param toPosition   目标位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
