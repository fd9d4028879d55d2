package com.rallabex.wmenggame.aliplayer.util;

import android.content.Context;

import java.io.File;

public class FileCacheUtil {

    /**
     * Directory for the player's local video cache, created on first use.
     */
    public static String getAliYunCachePath(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "aliyun_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
