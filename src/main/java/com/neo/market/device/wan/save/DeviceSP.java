/*
 * Reads and writes strings in the private SharedPreferences file "wan_device"; saveString uses
 * apply, so the disk write is asynchronous while later reads in the same process already see the
 * value.
 */
package com.neo.market.device.wan.save;

import android.content.Context;

/**
 * 设备信息的SharedPreferences存储
 */
public class DeviceSP {

    private static final String SP_NAME = "wan_device";

    public static String getSavedString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
