/*
 * Draws a span of text at its own pixel size and colour on a filled rounded rectangle, with
 * padding and corner radius given in dp. getSize reserves the text width plus both horizontal
 * paddings and reports the font metrics for that size. draw paints the box and the text using the
 * same measurements.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * @Description 自定义文本圆角背景
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    /**
     * Used only to read display metrics for dp conversion.
     */
    private Context context;
    private int backgroundColor;
    private int textColor;
    private float cornerRadius;
    private int paddingHorizontal;
    private int paddingVertical;
    /**
     * Pixel size, passed straight to Paint.setTextSize without conversion.
     */
    private float textSize;

    public RoundedBackgroundSpan(Context context, int backgroundColor, int textColor, float cornerRadius,
                                 int paddingHorizontal, int paddingVertical, float textSize) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.textSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize); // 设置文字大小
        // Example: text 40px wide with 8dp padding at density 2 gives 40 + 16*2 = 72px.
        int width = (int) (paint.measureText(text, start, end) + (dpToPx(paddingHorizontal) * 2));
        if (fm != null) {
            // Copies the metrics of the span's text size so the line is sized for it; vertical
            // padding is not added here.
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            fm.ascent = (int) fontMetrics.ascent;
            fm.descent = (int) fontMetrics.descent;
            fm.top = (int) fontMetrics.top;
            fm.bottom = (int) fontMetrics.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the rest of the text, so its colour, size and style are saved
        // here and restored at the end.
        int originalColor = paint.getColor(); // 保存原始颜色
        float originalTextSize = paint.getTextSize(); // 保存原始字体大小
        Paint.Style originalStyle = paint.getStyle(); // 保存原始样式

        paint.setTextSize(textSize); // 设置文字大小
        float textWidth = paint.measureText(text, start, end); // 测量文本宽度
        float paddingH = dpToPx(paddingHorizontal);
        float paddingV = dpToPx(paddingVertical);
        float radius = dpToPx(cornerRadius);

        // 获取字体度量信息
        Paint.FontMetrics fm = paint.getFontMetrics();
        float descent = fm.descent;
        float ascent = fm.ascent;

        // 计算Rect的位置
        RectF rect = new RectF(x, y + fm.ascent - paddingV - 2, x + textWidth + paddingH * 2, y + fm.descent + paddingV - 2);

        // 绘制背景
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 绘制文字
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, start, end, x + paddingH, y - 2, paint);

        // 恢复原始画笔设置
        paint.setColor(originalColor);
        paint.setTextSize(originalTextSize);
        paint.setStyle(originalStyle);
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
