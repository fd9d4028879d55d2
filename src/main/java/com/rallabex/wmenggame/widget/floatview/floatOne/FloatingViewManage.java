/*
 * Process-wide singleton that owns at most one FloatView and moves it between FrameLayout
 * containers, such as an activity's content view. add() creates the view lazily and adds it to the
 * current container if one is set. attach() reparents the view into a container, and detach()
 * removes it and forgets that container. remove() drops the reference and takes the view out of
 * its parent on the main thread. The remaining methods forward to the view only when it exists, so
 * calls made before add() do nothing.
 */
package com.rallabex.wmenggame.widget.floatview.floatOne;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.Logger;

public class FloatingViewManage {

    private FloatView floatImage;
    private FrameLayout mContainer;

    private FloatingViewManage() {}

    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the lock
     * in get().
     */
    private static volatile FloatingViewManage mInstance;

    /**
     * Double-checked locking: the lock is taken only while no instance exists.
     */
    public static FloatingViewManage get() {
        if (null == mInstance) {
            synchronized (FloatingViewManage.class) {
                if (null == mInstance)
                    mInstance = new FloatingViewManage();
            }
        }
        return mInstance;
    }

    /**
     * 移除
     */
    public FloatingViewManage remove() {
        // floatImage is cleared right away so a following add() creates a new view; the old view
        // is taken out of its container later on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        final FloatView view;
        synchronized (this) {
            view = floatImage;
            floatImage = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Null when remove() ran before any add().
                if (view == null) {
                    return;
                }
                // A view that was already detached has no parent and is left as is.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        return this;
    }

    /**
     * 操作悬浮窗(没有添加到window，进行添加)
     */
    private void ensureFloatView(Context context) {
        // Uses the same monitor as remove(), so a view is not created and cleared at the same
        // moment.
        synchronized (this) {
            if (floatImage != null) {
                return;
            }

            Logger.e( "DDDDDDDDD","======new FloatView1111=====");
            // Built with the application context; constructing the view also starts its idle
            // timer.
            floatImage = new FloatView(context.getApplicationContext());

            Logger.e( "DDDDDDDDD","======new FloatView2222=====");

            floatImage.setLayoutParams(
                    getParams());

            // With no container set, the view is created but not added; a later attach(container)
            // adds it.
            addViewToWindow(floatImage);
        }
    }
    //给容器添加一个view
    private void addViewToWindow(View view) {
        if (mContainer == null) {
            return;
        }
        mContainer.addView(view);
    }

    /**
     * 获取LayoutParams
     *
     * @return
     */
    private FrameLayout.LayoutParams getParams() {

        DensityUtil.dp2px(EnContext.get(), 20);
        // 下边距
        int dy2 = DensityUtil.dp2px(EnContext.get(), 70);


        FrameLayout.LayoutParams params = null;

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 将悬浮球的位置设置为右下角
        int gravityVal = Gravity.CENTER_VERTICAL;
        gravityVal |= Gravity.RIGHT;
        // CENTER_VERTICAL (0x10) OR BOTTOM (0x50) gives 0x50, so the combined value acts as
        // RIGHT|BOTTOM.
        gravityVal |= Gravity.BOTTOM;
        params.gravity = gravityVal;


        // The left margin is 13 raw pixels, while the bottom margin comes from the dp2px result.
        params.setMargins(13, params.topMargin, 0, dy2);

        return params;
    }

    /**
     * 创建悬浮view并添加到当前容器
     *
     * @return
     */
    public FloatingViewManage add() {
        // 添加View
        ensureFloatView(EnContext.get());

        return this;
    }

    /**
     * 显示，指定在具体页面
     */
    public FloatingViewManage attach(Activity activity) {
        attach(getActivityRoot(activity));
        return this;
    }

    /**
     * 显示，指定容器
     */
    public FloatingViewManage attach(FrameLayout container) {
        if (container != null && floatImage != null) {
            // Re-attaching to the same container is a no-op.
            if (floatImage.getParent() == container) {
                return this;
            }
            if (mContainer != null) {
                // The view is removed from the old container only if it is still there.
                if (floatImage.getParent() == mContainer) {
                    mContainer.removeView(floatImage);
                }
            }
            mContainer = container;

            mContainer.addView(floatImage);
        } else {
            // With no view yet, the container is remembered so that add() places the view there
            // later; a null container clears it.
            mContainer = container;
        }

        return this;
    }

    /**
     * 隐藏，指定页面
     */
    public FloatingViewManage detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    /**
     * 隐藏，指定容器
     *
     * @param container
     * @return
     */
    public FloatingViewManage detach(FrameLayout container) {
        if (floatImage != null && container != null) {
            if (floatImage.getParent() == container) {
                container.removeView(floatImage);
            }
        }
        // The remembered container is cleared only when it matches, so detaching another page
        // leaves the current container in place.
        if (mContainer == container)
            mContainer = null;
        return this;
    }

    /**
     * 获取悬浮view
     *
     * @return
     */
    public FloatView getView() {
        return floatImage;
    }


    public FloatingViewManage goInside() {
        if (floatImage != null) {

            floatImage.goInside_();
        }
        return this;
    }
    public FloatingViewManage goOutside() {
        if (floatImage != null) {

            floatImage.goOutside_();
        }
        return this;
    }

    /**
     * 下载中动画
     *
     * @param isDownloading
     */
    public FloatingViewManage showDownloading(boolean isDownloading) {
        if (floatImage != null) {

            floatImage.showDownloading(isDownloading);
        }
        return this;
    }

    public void setFloatViewType(int type) {
        if (floatImage != null) {
            floatImage.setFloatViewType(type);
        }
    }

    /**
     * 隐藏显示指定的悬浮小人
     */
    public FloatingViewManage showHideFloat(boolean isShow) {
        if (floatImage != null) {
            if (isShow){
                floatImage.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the view's layout space, and the view stays attached with its
                // timer running.
                floatImage.setVisibility(View.INVISIBLE);
            }

        }
        return this;
    }

    public FloatingViewManage setFloatLayoutParams(ViewGroup.LayoutParams  layoutParams) {
        if (floatImage != null) {
            floatImage.setLayoutParams(layoutParams);
        }
        return this;
    }
    public FloatingViewManage setFloatClicklistener(FloatViewListener  listener) {
        if (floatImage != null) {
            floatImage.setFloatClicklistener(listener);
        }
        return this;
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Any exception, including a failed cast to FrameLayout, yields null; attach(null) then
        // clears mContainer, and detach(null) clears it only when it is already null.
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
