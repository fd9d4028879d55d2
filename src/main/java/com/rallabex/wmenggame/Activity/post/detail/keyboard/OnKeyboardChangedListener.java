/*
 * Callback that receives a keyboard show or hide change with its measured sizes.
 */
package com.rallabex.wmenggame.Activity.post.detail.keyboard;

public interface OnKeyboardChangedListener {
    void onChange(boolean isShown, int keyboardHeight, int screenHeight, int rootViewVisibleHeight);
}
