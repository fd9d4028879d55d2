/*
 * Tracks the process's activities and whether the app is in the foreground, through one shared
 * instance that MyApp registers. Created activities are pushed on a stack and removed when
 * destroyed, so getTopActivity returns the most recently created activity that is still alive.
 * Static counters of lifecycle callbacks drive isApplicationInForeground. When a non-finishing
 * activity stops and the process is no longer a foreground process, the class posts "0" on
 * EventBus tag float_tag and sets a flag; the next resume clears the flag and posts "1".
 */
package com.rallabex.wmenggame;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.rallabex.wmenggame.utils.Logger;

import java.util.List;
import java.util.Stack;

import org.simple.eventbus.EventBus;

public class MyLifecycleCallback implements Application.ActivityLifecycleCallbacks {


    private final String TAG = "MyLifecycleCallback======";

    /**
     * Ordered by creation, not by which activity is in front. An activity brought back to the
     * front keeps its place in the stack.
     */
    private Stack<Activity> activityStack = new Stack<>();
    private boolean isIntoBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try {
            Logger.e(TAG, activity.getLocalClassName());
            // The contains check prevents the same activity from being pushed twice.
            if (!activityStack.contains(activity)) {
                activityStack.push(activity);
            }
        } catch (Throwable e) {
            Logger.e(TAG, e.toString());
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        // isIntoBackground is set only in onActivityStopped, so "1" is posted once per return from
        // the background, not on every resume.
        if (isIntoBackground) {
            /*如果程序本来在后台*/
            isIntoBackground = false;
            Logger.e("==========ssss", "万梦手游进入前台运行");
            EventBus.getDefault().post("1", "float_tag");
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused++;
        Logger.e("ssssssss", "application is in foreground: " + (resumed > paused));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
        Logger.e(TAG, "application is visible: " + (started > stopped));
        try {
            // A finishing activity's stop is ignored, so closing a screen never posts the
            // background event.
            if (activity.isFinishing()) {
                return;
            }
            // The process importance is checked after the stop. It is no longer foreground when no
            // other activity of the app has taken over the screen.
            boolean appOnForeground = isAppOnForeground(activity);
            if (!appOnForeground) {
                isIntoBackground = true;
                intoBackgroundTimeMillis = System.currentTimeMillis();
                Logger.e("==========ssss", "万梦手游进入后台运行");
                EventBus.getDefault().post("0", "float_tag");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            activityStack.remove(activity);
        } catch (Throwable e) {
            Logger.e(TAG, e.toString());
        }
    }

    private static MyLifecycleCallback myLifecycleCallback;
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    private static long intoForegroundTimeMillis;
    private static long intoBackgroundTimeMillis;
    private static int TIME_FIVE_MINUTE = 5 * 60 * 1000;
    private long millis_interval;

    public MyLifecycleCallback() {
    }

    /**
     * Creates the single instance on first use. MyApp registers this same instance, so callers
     * such as MainActivity read the stack that the callbacks fill.
     */
    public static MyLifecycleCallback getInstance() {
        if (myLifecycleCallback == null) {
            synchronized (MyLifecycleCallback.class) {
                if (myLifecycleCallback == null) {
                    myLifecycleCallback = new MyLifecycleCallback();
                }
            }
        }
        return myLifecycleCallback;
    }


    /**
     * 获取当前正在运行的activity
     */
    public Activity getTopActivity() {
        if (activityStack != null && !activityStack.empty()) {
            return activityStack.peek();
        }
        return null;
    }

    /**
     * Example: one resume and one pause give 1 > 1, which is false; another resume gives 2 > 1,
     * which is true.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }


    /**
     * 判断应用是否在前台
     */
    public boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
