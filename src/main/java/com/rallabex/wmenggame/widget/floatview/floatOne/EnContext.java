package com.rallabex.wmenggame.widget.floatview.floatOne;

import android.app.Application;

/**
 * 当前进程的 Application，取自 ActivityThread
 */
public class EnContext {
    private static Application application;

    public static Application get() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return application;
    }
}
