/*
 * Draws the image into an offscreen layer, then masks it with a rounded rectangle so that only
 * pixels inside the rounded corners survive. The radius starts at 0, giving square corners until
 * setCornerRadius is called.
 */
package com.rallabex.wmenggame.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片类，用图层混合裁出圆角
 */
public class NiceImageView extends ImageView {
    private float cornerRadius;
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片圆角半径，单位dp
     */
    public void setCornerRadius(int cornerRadius) {
        // Converts dp to pixels: a radius of 8 at density 3.0 gives 24px.
        this.cornerRadius = cornerRadius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The layer isolates the image. DST_IN against the round rect keeps destination pixels
        // only where the rect is drawn; without the layer it would also clear whatever lies
        // beneath the view.
        int layer = canvas.saveLayer(rect, null);
        super.onDraw(canvas);
        paint.setXfermode(xfermode);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }
}
