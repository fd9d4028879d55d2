/*
 * Draws a red right triangle in the top-left corner, with legs equal to the shorter side of the
 * view, and writes white 10sp text across it rotated 45 degrees counter-clockwise. setText
 * replaces the label, treating null as empty, and triggers a redraw.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 左上角斜角标签
 */
public class SlantedTextView extends View {
    private String text = "";
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#FF4E4E"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: an 80x60 view gives size 60 and a triangle through (0,0), (60,0) and (0,60).
        float size = Math.min(getWidth(), getHeight());
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(size, 0);
        path.lineTo(0, size);
        path.close();
        canvas.drawPath(path, bgPaint);
        // The text is centred at (size/4, size/4), which is (15,15) for size 60 and lies inside
        // the triangle.
        float center = size / 4;
        canvas.save();
        canvas.rotate(-45, center, center);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centres the glyphs vertically on that point.
        canvas.drawText(text, center, center - (metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
