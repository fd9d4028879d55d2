/*
 * Lays items out top to bottom from the left edge. When looping is on, the first item follows the
 * last again, so the list never runs out in either direction. onLayoutChildren fills the visible
 * height starting from the current first item. scrollVerticallyBy asks fill to add rows at the
 * edge being exposed and to report how far the rows may move, then offsets them and recycles rows
 * that are fully off screen. Child order matches screen order, which both fill branches depend on.
 */
package com.rallabex.wmenggame.widget.marqueerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表布局，setLooperEnable(true) 时最后一项之后接着第一项，循环滚动
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    private boolean looperEnable = true;

    public LooperLayoutManager() {
    }

    public void setLooperEnable(boolean looperEnable) {
        this.looperEnable = looperEnable;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter clears all views; pre-layout passes are skipped.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        int position = 0;
        int top = 0;
        // Keeps the current first row and its top, so a relayout after a data change doesn't jump
        // back to the start. A position that no longer exists restarts at item 0.
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            position = getPosition(first);
            top = getDecoratedTop(first);
        }
        if (position >= getItemCount()) {
            position = 0;
            top = 0;
        }
        detachAndScrapAttachedViews(recycler);
        // Adds rows until the height is covered, wrapping to item 0 when looping; with looping off
        // it stops after the last item. A row of height 0 ends the loop, which would otherwise
        // never cover the height.
        while (top < getHeight()) {
            if (position >= getItemCount()) {
                if (!looperEnable) {
                    break;
                }
                position = 0;
            }
            View child = addChild(recycler, position, -1);
            int height = getDecoratedMeasuredHeight(child);
            layoutDecorated(child, 0, top, getDecoratedMeasuredWidth(child), top + height);
            if (height == 0) {
                break;
            }
            top += height;
            position++;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int travel = fill(dy, recycler);
        // Rows move opposite to dy by the amount fill allowed. Returning that amount tells
        // RecyclerView how much of the scroll was consumed.
        offsetChildrenVertical(-travel);
        recycleInvisible(recycler);
        return travel;
    }

    private int fill(int dy, RecyclerView.Recycler recycler) {
        while (true) {
            // For dy > 0: if the last row's bottom, after moving by dy, still reaches the bottom
            // edge, the full dy is allowed. For example, with height 500, last bottom 520 and dy
            // 30, the result 490 falls short, so the next item is added below and the check
            // repeats.
            if (dy > 0) {
                View last = getChildAt(getChildCount() - 1);
                int bottom = getDecoratedBottom(last);
                if (bottom - dy >= getHeight()) {
                    return dy;
                }
                int position = getPosition(last) + 1;
                if (position >= getItemCount()) {
                    if (!looperEnable) {
                        // Without looping, the last item may only rise until its bottom meets the
                        // edge: a bottom at 520 on a 500 px list allows 20.
                        return Math.max(0, bottom - getHeight());
                    }
                    position = 0;
                }
                View child = addChild(recycler, position, -1);
                int height = getDecoratedMeasuredHeight(child);
                layoutDecorated(child, 0, bottom, getDecoratedMeasuredWidth(child), bottom + height);
                // A zero-height row would make the loop endless, so scrolling stops.
                if (height == 0) {
                    return 0;
                }
            } else {
                View first = getChildAt(0);
                int top = getDecoratedTop(first);
                // The mirror case for dy < 0: there are enough rows above when the first row's
                // top, after moving, is still at or above 0.
                if (top - dy <= 0) {
                    return dy;
                }
                int position = getPosition(first) - 1;
                if (position < 0) {
                    if (!looperEnable) {
                        // Without looping, the first item may only come down to the top edge. A
                        // top at -10 allows a move of -10; a top already below the edge allows 0.
                        return Math.min(0, top);
                    }
                    position = getItemCount() - 1;
                }
                View child = addChild(recycler, position, 0);
                int height = getDecoratedMeasuredHeight(child);
                layoutDecorated(child, 0, top - height, getDecoratedMeasuredWidth(child), top);
                if (height == 0) {
                    return 0;
                }
            }
        }
    }

    private View addChild(RecyclerView.Recycler recycler, int position, int index) {
        // An index of -1 appends at the end and 0 inserts at the front, keeping child order equal
        // to screen order. Measuring with margins before layout gives the decorated size used for
        // placement.
        View child = recycler.getViewForPosition(position);
        addView(child, index);
        measureChildWithMargins(child, 0, 0);
        return child;
    }

    private void recycleInvisible(RecyclerView.Recycler recycler) {
        // Walks backward because removing a child shifts the indices of those after it. A row is
        // recycled only when it lies wholly above the top edge or below the bottom edge.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) < 0 || getDecoratedTop(child) > getHeight()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }
}
