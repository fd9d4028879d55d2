/*
 * Thin wrappers that return the app's internal and external storage directories from Context, plus
 * the shared external storage root and its mount state from Environment.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FilePathUtil {
    //内部存储:/data/data/<包名>/files
    public static File getInternalDir(Context context) {
        return context.getFilesDir();
    }

    //内部缓存:/data/data/<包名>/cache
    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }

    //外部存储:/storage/emulated/0/Android/data/<包名>/files/<type>
    public static File getExternalDir(Context context, String type) {
        // getExternalFilesDir returns null when shared storage is unavailable, and a null type
        // gives the files root itself.
        return context.getExternalFilesDir(type);
    }

    //外部缓存:/storage/emulated/0/Android/data/<包名>/cache
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    //检测外部存储是否已挂载
    public static boolean isExternalStorageAvailable() {
        boolean flag;
        String state = Environment.getExternalStorageState();
        // Only the mounted state counts, so a read-only mount returns false.
        flag = state.equals(Environment.MEDIA_MOUNTED);
        return flag;
    }

    /**
     * 获取SDCard的目录路径功能
     */
    public static File getSDCardDir() {
        return Environment.getExternalStorageDirectory();
    }
}
