/*
 * On every layout pass this compares the window's visible bottom with the root view height. It
 * calls the listener only when the shown or hidden state flips, so repeated layouts with the
 * keyboard up produce one call. The state starts as hidden, so no call is made while the keyboard
 * never appears.
 */
package com.rallabex.wmenggame.Activity.post.detail.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the root view's visible frame and reports the soft keyboard appearing or going away.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final OnKeyboardChangedListener listener;
    private boolean isKeyboardShown;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootView.getRootView().getHeight();
        int visibleHeight = rect.height();
        int keyboardHeight = screenHeight - rect.bottom;
        // More than a quarter of the root height hidden counts as a keyboard; for example, height
        // 2000 and visible bottom 1400 give 600 > 500, so it is shown.
        boolean shown = keyboardHeight > screenHeight / 4;
        if (shown != isKeyboardShown) {
            isKeyboardShown = shown;
            listener.onChange(shown, shown ? keyboardHeight : 0, screenHeight, visibleHeight);
        }
    }
}
