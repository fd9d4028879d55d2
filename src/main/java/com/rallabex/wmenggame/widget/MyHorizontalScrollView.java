/*
 * A horizontal scroll view that decides, event by event, whether its parent may take over the
 * touch stream. On a down event it blocks parent interception. On each move it compares the
 * horizontal and vertical distance since the previous event, keeps the gesture when horizontal
 * movement is at least as large, and releases it to the parent otherwise. Every event is still
 * passed to the normal dispatch, so its own scrolling is unaffected.
 */
package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 描述：自己写的横向滚动View
 */

public class MyHorizontalScrollView  extends HorizontalScrollView{

    /**
     * Screen coordinates of the previous down or move event; they stay -1 until the first down.
     */
    int lastX = -1;
    int lastY = -1;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Raw coordinates are used so the values do not shift as this view scrolls its content.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        // These start at zero on every event, so only the latest step is compared and not the
        // whole gesture.
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Claiming the gesture on down keeps the parent from intercepting before the first
                // move has been judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;


            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);

                dealtY += Math.abs(y - lastY);
                Log.i("ssssss" ,"========dealtX:=" + dealtX);
                Log.i("ssssss" ,"========dealtY:=" + dealtY);

                // Example: a step of 5 px right and 8 px down gives 5 < 8, so the parent may
                // intercept. A tie stays with this view.
                if (dealtX >= dealtY)
                {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                else
                {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }


                lastX = x;
                lastY = y;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

}
