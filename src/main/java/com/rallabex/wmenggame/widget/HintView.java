package com.rallabex.wmenggame.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 引导蒙层：高亮目标控件，在其旁边显示自定义引导布局，点击后消失
 */
public class HintView extends FrameLayout {
    public static final int CLICK_OUTSIDE = 1;
    public static final int CLICK_GUIDE = 2;
    private static final int MASK_COLOR = 0x99000000;

    private final Activity activity;
    private View targetView;
    private View customGuideView;
    private int offsetX, offsetY;
    private Direction direction;
    private MyShape shape;
    private int radius;
    private OnClickCallback onClickCallback;
    private final Rect targetRect = new Rect();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private HintView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] contentLocation = new int[2];
        content.getLocationInWindow(contentLocation);
        int[] targetLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);
        int left = targetLocation[0] - contentLocation[0];
        int top = targetLocation[1] - contentLocation[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        if (customGuideView != null) {
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (customGuideView == null) {
            return;
        }
        int width = customGuideView.getMeasuredWidth();
        int height = customGuideView.getMeasuredHeight();
        if (direction == Direction.LEFT_BOTTOM) {
            int guideRight = targetRect.left + offsetX;
            int guideTop = targetRect.bottom + offsetY;
            customGuideView.layout(guideRight - width, guideTop, guideRight, guideTop + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOR);
        if (shape == MyShape.CIRCULAR) {
            canvas.drawCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), radius, clearPaint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean onGuide = customGuideView != null && x >= customGuideView.getLeft() && x < customGuideView.getRight()
                    && y >= customGuideView.getTop() && y < customGuideView.getBottom();
            double distance = Math.hypot(x - targetRect.exactCenterX(), y - targetRect.exactCenterY());
            hide();
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView(onGuide || distance <= radius ? CLICK_GUIDE : CLICK_OUTSIDE);
            }
        }
        return true;
    }

    public enum Direction {
        LEFT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView(int where);
    }

    public static class Builder {
        private final HintView hintView;

        private Builder(Activity activity) {
            hintView = new HintView(activity);
        }

        public static Builder newInstance(Activity activity) {
            return new Builder(activity);
        }

        public Builder setTargetView(View targetView) {
            hintView.targetView = targetView;
            return this;
        }

        public Builder setCustomGuideView(View customGuideView) {
            hintView.customGuideView = customGuideView;
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            hintView.offsetX = offsetX;
            hintView.offsetY = offsetY;
            return this;
        }

        public Builder setDirction(Direction direction) {
            hintView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            hintView.shape = shape;
            return this;
        }

        public Builder setRadius(int radius) {
            hintView.radius = radius;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback onClickCallback) {
            hintView.onClickCallback = onClickCallback;
            return this;
        }

        public HintView build() {
            return hintView;
        }
    }
}
