/*
 * Before normal touch handling, this checks whether a press lands inside the rect last reported by
 * the first IPinnedHeaderDecoration among the item decorations. If it does, the list intercepts
 * the whole gesture.
 */
package com.rallabex.wmenggame.Activity.firstPublish.history.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A touch that starts on the pinned header is kept by the list, so the row drawn under the header
 * is not clicked.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    private boolean isTouchInPinnedHeader;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = getPinnedHeaderRect();
            // Decided only on ACTION_DOWN and kept for the rest of the gesture, so later moves and
            // the up event stay intercepted too.
            isTouchInPinnedHeader = rect != null && rect.contains((int) e.getX(), (int) e.getY());
        }
        return isTouchInPinnedHeader || super.onInterceptTouchEvent(e);
    }

    private Rect getPinnedHeaderRect() {
        // Only the first matching decoration counts; the result is null when none is attached or
        // it drew no header.
        for (int i = 0; i < getItemDecorationCount(); i++) {
            ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof IPinnedHeaderDecoration) {
                return ((IPinnedHeaderDecoration) decoration).getPinnedHeaderRect();
            }
        }
        return null;
    }
}
