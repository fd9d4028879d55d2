/*
 * Reacts to the system's device-idle broadcast: when the power manager reports idle mode, it posts
 * an empty string to the default EventBus under the tag onEnterDozeMode, and leaving idle mode is
 * only logged.
 */
package com.rallabex.download.watch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import org.simple.eventbus.EventBus;

/**
 * Function:监听设备休眠模式
 */
public class DozeModeReceiver extends BroadcastReceiver {
    private static final String TAG = "DozeModeReceiver=====";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Idle mode and its broadcast exist only from API 23, so on older devices every intent is
        // ignored.
        if (Build.VERSION.SDK_INT >= 23) {
            final String action = intent.getAction();
            if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // A null power manager takes the exit branch, so no event is posted.
                if (pm != null && pm.isDeviceIdleMode()) {
                    // The device entered doze mode, notify subscribers.
                    Log.d(TAG,"=====Device entered Doze mode.");
                    EventBus.getDefault().post("", "onEnterDozeMode");
                } else {
                    // The device is out of doze mode.
                    Log.d(TAG,"=====Device exited Doze mode.");
                }
            }
        }

    }
}
