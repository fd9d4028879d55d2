/*
 * Scrolls its content upward by a few pixels about every 16 ms through a self-reposting runnable,
 * once start() is called with autoRun set.
 */
package com.rallabex.wmenggame.widget.marqueerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 跑马灯列表：start() 后匀速向上滚动，stop() 停止
 */
public class MarqueeRecyclerView extends RecyclerView {
    private static final long SCROLL_INTERVAL = 16L;

    private boolean autoRun;
    private final int scrollStep;
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, scrollStep);
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public MarqueeRecyclerView(Context context) {
        this(context, null);
    }

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Half the density, rounded, and at least 1. Density 3.0 gives 2 px per step; density 0.75
        // rounds to 0 and is raised to 1.
        scrollStep = Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2));
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void start() {
        // Removing first keeps repeated start() calls from running several chains. With autoRun
        // off, start() only stops.
        stop();
        if (autoRun) {
            postDelayed(scrollRunnable, SCROLL_INTERVAL);
        }
    }

    public void stop() {
        removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the chain so no post remains queued after detach.
        stop();
    }
}
