/*
 * Builds the local path for a downloaded game APK: the public Downloads folder, a wanmeng
 * subfolder, and a name made of the game id, an underscore and the URL's last path segment.
 */
package com.rallabex.wmenggame.utils;

import android.os.Environment;

public class CommonUtil {

    /**
     * 游戏apk的本地保存路径：下载目录/wanmeng/游戏id_文件名
     */
    public static String getApkFilePath(String url, int gameId) {
        // A URL ending in "/files/a.apk" with gameId 12 gives ".../wanmeng/12_a.apk". Any query
        // string after the last slash stays in the name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/wanmeng/" + gameId + "_" + fileName;
    }
}
