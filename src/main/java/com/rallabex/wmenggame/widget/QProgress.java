/*
 * Draws a rounded bar whose width is progress divided by max, times the view's width, filled with
 * the app's first color. setMax and notifyDataChanged each store a value and request a redraw.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rallabex.wmenggame.R;

/**
 * 下载进度条，只画已下载部分
 */
public class QProgress extends View {
    private long max = 100;
    private long progress;
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QProgress(Context context) {
        this(context, null);
    }

    public QProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(getResources().getColor(R.color.color_first));
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void notifyDataChanged(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A non-positive max draws nothing, which also avoids dividing by zero.
        if (max <= 0) {
            return;
        }
        // Capped at 1, so progress beyond max fills the full width. For example, 30 of 120 on a
        // 400 px view draws a 100 px bar. A radius of half the height gives round ends.
        float ratio = Math.min(1f, (float) progress / max);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth() * ratio, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
