/*
 * LinearLayout forced to be square: its height is always set to its measured width.
 */
package com.rallabex.wmenggame.dragRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec size, or 0 when the spec is unspecified; both
        // specs are then set to EXACTLY the width, so a width of 200 with a height of at most 500
        // yields 200 by 200.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 高度与宽度保持一致
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, widthSpec);
    }

}
