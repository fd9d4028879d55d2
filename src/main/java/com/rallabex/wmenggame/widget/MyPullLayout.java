/*
 * Turns a vertical drag on a FrameLayout into scrolling of the whole layout, so a header placed
 * above the content or a footer placed below it slides into view. onInterceptTouchEvent decides
 * when a drag starts: the content can't scroll further that way and the finger has moved past the
 * touch slop. onTouchEvent then moves the offset at half the finger's speed and reports progress.
 * On release the layout either snaps back or, at full progress, holds the header or footer open
 * and fires onTriggered. While triggered, all touches are ignored until stop() animates back to
 * zero. getScrollY is the shared state: negative means the header is showing, positive means the
 * footer is.
 */
package com.rallabex.wmenggame.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.rallabex.wmenggame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载布局：子控件 top_refresh_view 在内容上方，bottom_refresh_view 在内容下方，其余子控件为内容。
 * 方向：1 为顶部，3 为底部
 */
public class MyPullLayout extends FrameLayout {
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_BOTTOM = 3;
    private static final float DRAG_RATE = 0.5f;
    private static final long BACK_DURATION = 300L;

    private View headerView;
    private View footerView;
    private View contentView;
    /**
     * System touch slop in pixels. A move must exceed it before a pull starts, so taps and small
     * jitters still reach the content.
     */
    private final int touchSlop;
    /**
     * Kept in add order; a listener added twice is notified twice.
     */
    private final List<OnPullListenerAdapter> listeners = new ArrayList<>();

    /**
     * Y of the last ACTION_DOWN; the slop test measures from here.
     */
    private float downY;
    /**
     * Y of the previous handled move; each move scrolls by the distance since this point.
     */
    private float lastY;
    private int direction;
    private boolean isDragging;
    /**
     * Set on release at full progress and cleared only by stop(). While it is true, both touch
     * methods return false.
     */
    private boolean isTriggered;
    /**
     * The current snap animation, kept so a new animation or a new touch can cancel it.
     */
    private ValueAnimator animator;

    public MyPullLayout(Context context) {
        this(context, null);
    }

    public MyPullLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnPullListenerAdapter(OnPullListenerAdapter listener) {
        listeners.add(listener);
    }

    /**
     * 结束刷新或加载，收回头部和底部
     */
    public void stop() {
        // Clearing the flag first lets touches through again, even while the collapse animation is
        // still running.
        isTriggered = false;
        animateTo(0);
    }

    /**
     * Sorts children by id on every layout pass. Any child that is neither the header nor the
     * footer becomes the content, so with several such children the last one wins.
     */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.top_refresh_view) {
                headerView = child;
            } else if (child.getId() == R.id.bottom_refresh_view) {
                footerView = child;
            } else {
                contentView = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findChildren();
        int height = bottom - top;
        if (headerView != null) {
            // Re-lays the header just above the top edge (top at minus its height, bottom at 0)
            // and the footer just below the bottom edge. Both stay outside the visible area until
            // the layout is scrolled.
            headerView.layout(headerView.getLeft(), -headerView.getMeasuredHeight(), headerView.getRight(), 0);
        }
        if (footerView != null) {
            footerView.layout(footerView.getLeft(), height, footerView.getRight(), height + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new pull may start while the header or footer is held open, or before layout has
        // found a content child.
        if (isTriggered || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                // A finger landing during a snap animation stops it and takes over at the current
                // offset. The sign of scrollY tells which side was showing (for example -40 means
                // the header), so the drag continues without waiting for the slop.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                    isDragging = getScrollY() != 0;
                    direction = getScrollY() < 0 ? DIRECTION_TOP : DIRECTION_BOTTOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward move past the slop starts a header pull only when the content is
                // already at its top; an upward move starts a footer pull only when the content is
                // at its bottom. lastY is reset here so the first scrolled distance counts from
                // where the pull began, not from the down point.
                if (dy > touchSlop && headerView != null && !contentView.canScrollVertically(-1)) {
                    direction = DIRECTION_TOP;
                    isDragging = true;
                    lastY = ev.getY();
                } else if (dy < -touchSlop && footerView != null && !contentView.canScrollVertically(1)) {
                    direction = DIRECTION_BOTTOM;
                    isDragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the content child.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isTriggered) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child took the down event, so later moves arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    // Moves that reach here before a drag has started are run through the same
                    // start test.
                    return onInterceptTouchEvent(ev);
                }
                // Moves half the finger distance: a finger moving 40 px down changes scrollY by
                // -20.
                int scrollY = (int) (getScrollY() - (ev.getY() - lastY) * DRAG_RATE);
                lastY = ev.getY();
                // Clamps so a header pull never scrolls past zero into the footer side, and a
                // footer pull never crosses into the header side.
                if (direction == DIRECTION_TOP) {
                    scrollY = Math.min(scrollY, 0);
                } else {
                    scrollY = Math.max(scrollY, 0);
                }
                scrollTo(0, scrollY);
                dispatchPull(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private int getTriggerHeight() {
        // The height that counts as a full pull: the measured height of the header or footer for
        // the current direction, or 0 if that view is absent.
        View view = direction == DIRECTION_TOP ? headerView : footerView;
        return view == null ? 0 : view.getMeasuredHeight();
    }

    private float getProgress() {
        // Absolute offset over trigger height, capped at 1. With a 120 px header and scrollY -60
        // this is 0.5.
        return Math.min(1f, Math.abs(getScrollY()) / (float) getTriggerHeight());
    }

    private void dispatchPull(boolean overPull) {
        float progress = getProgress();
        // Iterates over a copy so a listener may add listeners while being notified.
        for (OnPullListenerAdapter listener : new ArrayList<>(listeners)) {
            listener.onPull(direction, progress, overPull);
        }
    }

    private void onRelease() {
        // Triggers only at a full pull. The layout then animates to exactly the header or footer
        // height (for example -120 for a 120 px header) and stays there until stop(). Any smaller
        // pull springs back to 0.
        if (getScrollY() != 0 && getProgress() >= 1f) {
            isTriggered = true;
            int height = getTriggerHeight();
            animateTo(direction == DIRECTION_TOP ? -height : height);
            for (OnPullListenerAdapter listener : new ArrayList<>(listeners)) {
                listener.onTriggered(direction);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int scrollY) {
        // Cancels any running animation first so only one animator drives scrollY. It then
        // animates from the current offset to the target over 300 ms.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), scrollY);
        animator.setDuration(BACK_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
                // Reports progress with overPull false while animating, but stops reporting once
                // the offset reaches 0.
                if (getScrollY() != 0) {
                    dispatchPull(false);
                }
            }
        });
        animator.start();
    }

    /**
     * 拉动监听：direction 1 顶部、3 底部；progress 为拉动距离与头部（底部）高度之比，最大为 1；overPull 为手指是否正在拉动
     */
    public static class OnPullListenerAdapter {

        public void onPull(int direction, float progress, boolean overPull) {
        }

        public void onTriggered(int direction) {
        }
    }
}
