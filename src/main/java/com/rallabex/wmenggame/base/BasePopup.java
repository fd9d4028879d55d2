/*
 * Builds full-screen popups that subclasses fill through getContextView. The constructor makes the
 * popup focusable, sets a translucent background from getBgColor and sizes it to match the parent.
 * showPopup places it at the top-left of the anchor's window. showAsDropDown resizes it on API
 * level 24.
 */
package com.rallabex.wmenggame.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow {

    protected Context mContext;

    private View mRoot;

    public BasePopup(Context context) {
        mContext = context;
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(getBgColor()));
        // This runs inside the superclass constructor, before subclass fields are initialised, so
        // the view can depend only on mContext.
        mRoot = getContextView();
        setContentView(mRoot);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    public abstract View getContextView();

    public void showPopup(View view) {
        if (view != null && view.getContext() != null) {
            try {
                // Any exception from showing is swallowed, so the popup simply does not appear.
                showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {

            }
        }
    }

    public View getRootView() {
        return mRoot;
    }

    public <V extends View> V findView(int id) {
        return mRoot.findViewById(id);
    }

    public int getBgColor() {
        // Black with alpha 0x44 (68 of 255), which is about 27% opacity.
        return 0x44000000;
    }

    /**
     * 解决android7.0 特殊情况下上報的问题
     *
     * @param anchor
     */
    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 only, the height becomes the space below the anchor, for example 1920 − 300 =
        // 1620 pixels. This height stays in effect for later shows.
        if (Build.VERSION.SDK_INT == 24) {
            if (anchor != null) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect); // 获取anchor在屏幕内的坐标
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom; // 计算弹窗距离底部的高度
                setHeight(h); // 设置当前window距离底部的高度
            }
        }
        super.showAsDropDown(anchor);
    }

}
