/*
 * Callback that FloatView fires when its icon or menu is clicked.
 */
package com.rallabex.wmenggame.widget.floatview.floatOne;

/**
 * des: 悬浮球点击事件监听
 */
public interface FloatViewListener {
     void onClickView();
}
