/*
 * Keeps one Application in a static field: init stores it, and get returns it, or null before
 * init.
 */
package com.rallabex.wmenggame.widget.floatview.floatOne;

import android.app.Application;

/**
 * 当前进程的 Application，由 MyApp 在启动时设置
 */
public class EnContext {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }
}
