package com.rallabex.wmenggame.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtil {

    /**
     * 获取卡槽对应的IMEI，无权限或获取失败返回""
     */
    public static String getIMEI(Context context, int slotId) {
        try {
            if (Build.VERSION.SDK_INT >= 29 || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= 26 ? manager.getImei(slotId) : manager.getDeviceId(slotId);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceBoard() {
        return Build.BOARD;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.DEVICE;
    }
}
