/*
 * Scales each ViewPager page by its offset from the center so the centered page is full size and
 * its neighbours shrink to MIN_SCALE. The pivot moves so that a shrinking page stays pulled toward
 * the centered page. Pages more than one slot away keep MIN_SCALE.
 */
package com.rallabex.wmenggame.widget.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer implements ViewPager.PageTransformer {
    //中心页面的比例
    public static final float DEFAULT_CENTER = 0.5f;
    //两侧页面的最小缩放比例
    private static final float MIN_SCALE = 0.9f;
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        view.setScaleX(0.999f);
        // Set the pivot point for scaling
        view.setPivotY(pageHeight/2);
        view.setPivotX(pageWidth/2);

        // Adjusting the scaling factor based on position
        if (position < -1) { // Before the first page, scale down
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0]
                // Scale grows linearly from 0.9 at position -1 to 1.0 at 0; e.g. position -0.5
                // gives 0.9 + 0.5 * 0.1 = 0.95 and pivotX = width * 0.75, nearer the right edge
                // that faces the center page.
                float scaleFactor = MIN_SCALE + (1 + position) * (1 - MIN_SCALE);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (DEFAULT_CENTER + (-position * 0.5f)));
            } else { // [0,1]
                // Mirror of the left case: position 0.5 gives scale 0.95 and pivotX = width *
                // 0.25; at position 1 the pivot reaches the left edge (0).
                float scaleFactor = MIN_SCALE + (1 - position) * (1 - MIN_SCALE);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }
        } else { // After the last page, scale down
            view.setPivotX(0);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
