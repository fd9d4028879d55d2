/*
 * Lazily creates one shared helper that reads the Settings.Secure ANDROID_ID and caches it in a
 * field; both id getters return that value.
 */
package com.rallabex.wmenggame.proxy;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceIdHelper {

    private static DeviceIdHelper instance;
    public String imei = "";
    private String deviceID = "";

    private DeviceIdHelper() {

    }

    public static DeviceIdHelper getInstance() {
        if (instance == null) instance = new DeviceIdHelper();
        return instance;
    }

    public void init(Context context) {
    }

    /**
     * Returns the cached value when it is non-empty. A null or empty ANDROID_ID is still stored,
     * but Settings is read again on the next call.
     */
    public String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        String androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = androidid;
        return androidid;
    }

    /**
     * Returns the same value as getAndroidId.
     */
    public String getDeviceID(Context context) {
        return getAndroidId(context);
    }
}
