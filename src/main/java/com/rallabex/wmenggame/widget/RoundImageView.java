/*
 * Clips an ImageView's drawing to a rounded rectangle. onLayout caches the view size, setRadius
 * converts a dp radius to pixels, and onDraw builds the clip outline from both before ImageView
 * draws the image inside it.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 圆角图片类
 */
public class RoundImageView extends ImageView {
    /**
     * Radius in pixels. The default of 12 is used as is, without density scaling.
     */
    float radius = 12;
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //API 18 以下 clipPath 不支持硬件加速，改用软件绘制
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 设置图片圆角半径，单位dp
     */
    public void setRadius(int radius) {
        // Scaled by the system display density; for example, setRadius(8) at density 3 gives 24
        // px.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 设置图片圆角半径，单位dp，按context的屏幕密度换算
     */
    public void setRadius(Context context, int radius) {
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    //四个圆角
    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping is skipped when either side is not larger than the radius, which includes the
        // zero size before the first layout.
        if (width > radius && height > radius) {
            Path path = new Path();
            // Each corner is a quadratic curve using the corner point as its control point, so the
            // corners approximate circular arcs.
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            // The clip must be set before super.onDraw so that the image is drawn inside the
            // outline.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
