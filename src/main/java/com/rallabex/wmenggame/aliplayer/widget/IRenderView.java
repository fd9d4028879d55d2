package com.rallabex.wmenggame.aliplayer.widget;

import android.view.Surface;
import android.view.View;

/**
 * Render target abstraction. Register a callback to learn when the surface is created, resized or
 * destroyed, and use getView to attach it to a layout.
 */
public interface IRenderView {
    /**
     * 添加视频渲染回调
     *
     * @param callback
     */
    void addRenderCallback(IRenderCallback callback);

    /**
     * 获取真正的SUFLACEVIEW对象
     *
     * @return
     */
    View getView();

    /**
     * 渲染回调接口
     */
    interface IRenderCallback {
        /**
         * 当渲染创建
         *
         * @param surface
         */
        void onSurfaceCreate(Surface surface);

        /**
         * 当渲染区域发生变化时
         *
         * @param width
         * @param height
         */
        void onSurfaceChanged(int width, int height);

        /**
         * 当渲染层销毁
         */
        void onSurfaceDestroyed();
    }
}
