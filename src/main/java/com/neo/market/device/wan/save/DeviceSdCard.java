/*
 * Keeps a string in the hidden file ".wan_device_id" at the root of external storage. readSDFile
 * loads it through DeviceFile and passes it through DeviceEncrypt.decrypt, while saveFile writes
 * its argument unchanged as UTF-8. For readSDFile to return anything, the text given to saveFile
 * must therefore already be in the form that decrypt accepts.
 */
package com.neo.market.device.wan.save;

import android.os.Environment;
import android.text.TextUtils;

import com.neo.market.device.wan.encrypt.DeviceEncrypt;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 设备id加密后保存在sd卡文件中，卸载重装后仍可读回
 */
public class DeviceSdCard {

    private static final String FILE_NAME = ".wan_device_id";

    private static File getFile() {
        return new File(Environment.getExternalStorageDirectory(), FILE_NAME);
    }

    /**
     * 读取并解密，没有文件或失败返回null
     */
    public static String readSDFile() {
        // Any exception from reading or from decryption gives null, the same result as a missing
        // or empty file.
        try {
            File file = getFile();
            if (!file.exists()) {
                return null;
            }
            String content = DeviceFile.loadFileAsString(file.getAbsolutePath());
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            return DeviceEncrypt.decrypt(content);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveFile(String content) {
        // Null or empty content is skipped, so an existing file is never cut down to nothing here.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening without append replaces earlier content. Write errors are swallowed, so
            // callers get no sign of failure.
            out = new FileOutputStream(getFile());
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
