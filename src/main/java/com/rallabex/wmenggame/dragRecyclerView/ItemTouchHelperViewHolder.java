/*
 * Hooks a view holder implements to change its look while dragged.
 */
package com.rallabex.wmenggame.dragRecyclerView;

public interface ItemTouchHelperViewHolder {

    /**
     * 当一个Item被选中时调用
     */
    void onItemSelected();

    /**
     * 当完成用户交互或动画时调用
     */
    void onItemClear();
}
