/*
 * Produces a stable, hashed device identifier. getDeviceID first reuses an id persisted earlier
 * through DeviceSP or DeviceSdCard. Otherwise it takes the first non-empty value among the Wi-Fi
 * MAC address, the IMEI and a random UUID, persists it to both stores, and returns 24 characters
 * of its MD5 string. Each source also caches its own raw value under a separate preference key, so
 * later calls repeat the same choice. Every helper reads the static mContext, which getDeviceID
 * sets first, so the helpers must only run after it.
 */
package com.neo.market.device.wan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.neo.market.device.wan.encrypt.DeviceEncrypt;
import com.neo.market.device.wan.encrypt.MD5Util;
import com.neo.market.device.wan.save.DeviceFile;
import com.neo.market.device.wan.save.DeviceSP;
import com.neo.market.device.wan.save.DeviceSdCard;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 获取设备ID
 */
public class WanDevice {

    /**
     * Preference keys. LOCAL_DEVICE_ID holds the chosen raw id, and the other three cache each
     * candidate source separately.
     */
    private final static String LOCAL_DEVICE_ID = "wan_device_local_device_id";
    private final static String LOCAL_IMEI = "wan_device_local_imei";
    private final static String LOCAL_MAC = "wan_device_local_mac";
    private final static String LOCAL_UUID = "wan_device_local_uuid";
    /**
     * Application context shared by all private helpers. It is assigned at the start of
     * getDeviceID, and the helpers assume it is non-null.
     */
    private static Context mContext;

    /**
     * 获取加密后的设备id
     */
    public static String getDeviceID(Context context) {
        // The application context is stored instead of the caller's context, so the static field
        // never holds on to an Activity.
        mContext = context.getApplicationContext();

        String imeil = getLocalDeviceId();
        if (!TextUtils.isEmpty(imeil)) {
            // A persisted id is hashed and returned without saving it again. substring(4, 28)
            // keeps 24 characters and drops the first four of the hash string.
            return MD5Util.getMD5String(imeil).substring(4, 28);//取MD5中间24位
        }

        // Fallback order is MAC, then IMEI, then the generated UUID. The UUID is never empty, so
        // deviceId is non-empty by the time it is saved and hashed.
        String deviceId = getMacId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getIMEI();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getLocalUUID();
        }


        // Persisting here makes getLocalDeviceId return this value on later calls, so the id stays
        // fixed even if the MAC or IMEI later becomes readable or unreadable.
        saveDeviceId(deviceId);

        return MD5Util.getMD5String(deviceId).substring(4, 28);//取MD5中间24位
    }

    /**
     * 获取sp缓存的或者读取sdcard文件
     * 和DeviceSP.getSavedString(LOCAL_DEVICE_ID)有一定关联
     */
    private static String getLocalDeviceId() {
        // The preference value wins. Otherwise the SD card copy is read and written back into
        // preferences so later calls skip the file. Returns null, not an empty string, when
        // neither store has a value.
        String deviceId = DeviceSP.getSavedString(mContext, LOCAL_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceSdCard.readSDFile();
            if (!TextUtils.isEmpty(deviceId)) {
                DeviceSP.saveString(mContext, LOCAL_DEVICE_ID, deviceId);
                return deviceId;
            }
            return null;
        }
        return deviceId;
    }

    private static String getIMEI() {
        // A cached IMEI is returned on any API level. On API 29 and above nothing new is read, so
        // the result is whatever was cached, possibly empty.
        String deviceId = DeviceSP.getSavedString(mContext, LOCAL_IMEI, "");
        if (Build.VERSION.SDK_INT < 29) {
            // 要用此值要动态申请权限
            if (TextUtils.isEmpty(deviceId)) {
                PackageManager pm = mContext.getPackageManager();

                // getDeviceId needs READ_PHONE_STATE, so the grant is checked at runtime. Without
                // it, or if the telephony call throws, the cached empty value is returned.
                if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, mContext.getPackageName())
                        == PackageManager.PERMISSION_GRANTED) {
                    try {
                        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm == null)
                            return deviceId;
                        deviceId = tm.getDeviceId();
                        if (!TextUtils.isEmpty(deviceId)) {
                            DeviceSP.saveString(mContext, LOCAL_IMEI, deviceId);
                            return deviceId;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        return deviceId;
    }

    private static String getMacId() {
        // 不要使用getMacAddress，会返回02:00:00:00:00:00，或者为空因为Android6.0后，不允许通过WifiInfo获取MacAddress。
        // 需要动态权限，申请权限才能用
        String macId = DeviceSP.getSavedString(mContext, LOCAL_MAC, "");
        // The cache holds the colon-free form produced further down, the same form a fresh read
        // returns.
        if (!TextUtils.isEmpty(macId)) {
            return macId;//有本地数据使用,防止Android6.0读取产生02:00:00:00:00:00
        }

        // From API 23 the WifiInfo address is skipped entirely. Older versions try it first and
        // fall back to getMac60 when it is empty or equals the placeholder address.
        if (Build.VERSION.SDK_INT >= 23) {
            macId = getMac60();
        } else {
            WifiInfo wifiInfo = ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            macId = wifiInfo.getMacAddress();

            if (TextUtils.isEmpty(macId) || "02:00:00:00:00:00".equals(macId)) {
                macId = getMac60();
            }
        }

        // The placeholder address becomes null, so it is neither cached nor used, and getDeviceID
        // moves on to the IMEI.
        if ("02:00:00:00:00:00".equals(macId)) {
            macId = null;
        }

        if (!TextUtils.isEmpty(macId)) {
            // Colons are stripped before caching, e.g. aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
            macId = macId.replaceAll(":", "");
            DeviceSP.saveString(mContext, LOCAL_MAC, macId);
        }

        return macId;
    }

    private static String getMac60() {
        // Tries the sysfs read first, and scans NetworkInterface only when that gives nothing
        // usable.
        String mac = getMac60_1();
        if(TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)){
            mac = getMac60_2();
        }
        return mac;
    }

    private static String getMac60_1() {
        String macSerial = "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            // Reads the wlan0 address by running cat in a child process and keeps only the first
            // line, trimmed. The finally block closes the reader and destroys the process whether
            // or not the read succeeded.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            for (String str = ""; str != null; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        // When wlan0 yields nothing, the eth0 address file is read instead. substring(0, 17) keeps
        // the length of a six-byte colon-separated address such as AA:BB:CC:DD:EE:FF. This branch
        // returns upper case, while the wlan0 branch returns lower case. If the read fails, the
        // empty string is returned.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                String path = "/sys/class/net/eth0/address";
                return DeviceFile.loadFileAsString(path)
                        .toUpperCase().substring(0, 17);
            } catch (Exception e) {
            }

        }

        return !TextUtils.isEmpty(macSerial) ? macSerial.toLowerCase() : macSerial;
    }

    private static String getMac60_2() {
        try {
            // Looks for an interface named wlan0, ignoring case. Returns an empty string when that
            // interface has no hardware address, and null when none is found or enumeration
            // throws.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();

                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two unsigned hex digits, e.g. byte -1 gives FF:.
                    // The trailing colon is then removed and the text lower-cased.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String macHex = res1.toString();
                return !TextUtils.isEmpty(macHex) ? macHex.toLowerCase() : macHex;
            }
        } catch (Exception e) {
        }
        return null;

    }

    private static String getLocalUUID() {
        String uuid = DeviceSP.getSavedString(mContext, LOCAL_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            // A UUID without dashes is 32 hex characters. It is saved at once so later calls reuse
            // the same value.
            uuid = UUID.randomUUID().toString().replace("-", "");
            DeviceSP.saveString(mContext, LOCAL_UUID, uuid);
        }
        return uuid;
    }

    private static void saveDeviceId(String deviceId) {
        // The preference copy holds the raw id, while the SD card copy is passed through
        // DeviceEncrypt.encrypt first.
        DeviceSP.saveString(mContext, LOCAL_DEVICE_ID, deviceId);
        DeviceSdCard.saveFile(DeviceEncrypt.encrypt(deviceId));
    }
}
