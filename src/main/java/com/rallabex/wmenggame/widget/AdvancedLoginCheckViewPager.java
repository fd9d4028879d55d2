package com.rallabex.wmenggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * 未登录时不能从第 2 页滑到需要登录的第 3、4 页，滑动时提示登录
 */
public class AdvancedLoginCheckViewPager extends ViewPager {
    private static final int FIRST_LOGIN_PAGE = 2;

    private int currentPos;
    private float downX;
    private boolean isBlocked;
    private final int touchSlop;
    private OnLoginCheckListener onLoginCheckListener;

    public AdvancedLoginCheckViewPager(Context context) {
        this(context, null);
    }

    public AdvancedLoginCheckViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoginCheckListener(OnLoginCheckListener onLoginCheckListener) {
        this.onLoginCheckListener = onLoginCheckListener;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (checkBlocked(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (checkBlocked(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean checkBlocked(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                isBlocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBlocked && currentPos == FIRST_LOGIN_PAGE - 1 && downX - ev.getX() > touchSlop
                        && onLoginCheckListener != null && !onLoginCheckListener.isLoggedIn()) {
                    isBlocked = true;
                    onLoginCheckListener.showLoginRequired();
                }
                break;
            default:
                break;
        }
        return isBlocked;
    }

    public interface OnLoginCheckListener {
        boolean isLoggedIn();

        void showLoginRequired();
    }
}
