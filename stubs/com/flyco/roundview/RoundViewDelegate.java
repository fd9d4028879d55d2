// Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview:FlycoRoundView_Lib), which no registry serves.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the view's background as a rounded rectangle with a stroke. It reads the app attributes
 * rv_backgroundColor, rv_strokeColor, rv_strokeWidth and rv_cornerRadius where the layout sets
 * them; a view that sets none of them keeps its own background.
 */
public class RoundViewDelegate {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        boolean styled = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (!name.startsWith("rv_")) {
                continue;
            }
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrs.getAttributeNameResource(i)});
            if ("rv_backgroundColor".equals(name)) {
                backgroundColor = ta.getColor(0, backgroundColor);
                styled = true;
            } else if ("rv_strokeColor".equals(name)) {
                strokeColor = ta.getColor(0, strokeColor);
                styled = true;
            } else if ("rv_strokeWidth".equals(name)) {
                strokeWidth = ta.getDimensionPixelSize(0, strokeWidth);
                styled = true;
            } else if ("rv_cornerRadius".equals(name)) {
                cornerRadius = ta.getDimensionPixelSize(0, cornerRadius);
                styled = true;
            }
            ta.recycle();
        }
        if (styled) {
            setBgSelector();
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setBgSelector() {
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
