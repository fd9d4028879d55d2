/*
 * Extends ImageView with zoom and pan done by changing the view's own scaleX/scaleY and
 * translation, not an image matrix. Until enable() is called, touches go to the plain ImageView.
 * Afterwards every event feeds a ScaleGestureDetector and a GestureDetector. Pinch and double tap
 * set the scale through setScale, and drags move the view through translate. Both clamp, so the
 * view never shrinks below its laid-out size or slides past its edges.
 */
package com.rallabex.wmenggame.widget.imageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 可缩放图片：enable() 后支持双指缩放、双击缩放和放大后拖动，单击交给自身或父控件的点击监听
 */
public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean isEnable;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only happens while zoomed in; at scale 1 a drag is consumed without
                // moving anything.
                if (getScaleX() > MIN_SCALE) {
                    translate(getTranslationX() - distanceX, getTranslationY() - distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom above 1 returns to 1, otherwise the view jumps to
                // 2.
                setScale(getScaleX() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no click listener on this view, performClick returns false and the tap goes
                // to the parent's listener instead.
                if (!performClick() && getParent() instanceof View) {
                    ((View) getParent()).performClick();
                }
                return true;
            }
        });
    }

    public void enable() {
        isEnable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // Works on a copy mapped through the view's own matrix into the parent's frame, which does
        // not move or scale with the view. The copy is recycled after both detectors have seen it;
        // the original event is not changed.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(getMatrix());
        scaleGestureDetector.onTouchEvent(parentEvent);
        gestureDetector.onTouchEvent(parentEvent);
        parentEvent.recycle();
        if (getParent() != null) {
            // While zoomed, or with two or more fingers down, asks the parent not to intercept, so
            // a surrounding scroller or pager can't take the gesture.
            getParent().requestDisallowInterceptTouchEvent(getScaleX() > MIN_SCALE || event.getPointerCount() > 1);
        }
        return true;
    }

    private void setScale(float scale) {
        // Clamps to the range 1 to 3, then re-clamps the translation for the new scale. At scale 1
        // the limits are 0, which recentres the view.
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        translate(getTranslationX(), getTranslationY());
    }

    private void translate(float x, float y) {
        // With the default centre pivot, a view scaled by s overflows by width*(s-1)/2 on each
        // side. For example, 400 px wide at scale 2 allows translationX from -200 to 200.
        float maxX = getWidth() * (getScaleX() - 1) / 2;
        float maxY = getHeight() * (getScaleY() - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }
}
