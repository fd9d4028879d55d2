/*
 * Recovers the channel ID embedded in the installed APK. getApkPath finds the file, getRaw pulls
 * the signing-block entry through PayloadReader, and get strips quote and hash characters before
 * Base64-decoding the rest. Each failure path ends in an empty string.
 */
package com.neo.biz.base.signReader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;

/**
 * <P>Description: 获取渠道号类
 */
public final class ChannelReader {

    private ChannelReader() {
    }

    /**
     * 从 APK 签名块中取出渠道信息
     *
     * @param context
     * @return 如果没有获取到渠道信息, 返回空的字符串
     */
    public static String get(final Context context) {
        final String apkPath = getApkPath(context);
        // A null path skips the file read, leaving channel null so the empty-string branch runs.
        String channel = TextUtils.isEmpty(apkPath) ? null : getRaw(new File(apkPath));//-- 从 APK 签名块中取出渠道信息
        if (!TextUtils.isEmpty(channel))
            channel = channel.replaceAll("\"", "").replaceAll("#", "");
        try {
            //-------------- 获取到渠道信息, 则解码后返回
            if (!TextUtils.isEmpty(channel)) {
                return new String(Base64.decode(channel.getBytes(), Base64.NO_WRAP));
            } else { //-- 没有获取到渠道信息, 返回空的字符串
                return "";
            }
        } catch (Exception e) {
            Log.e("MyBdVID", "================Exception=" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param context
     * @return
     */
    public static String getApkPath(Context context) {
        String result = null;

        try {
            final ApplicationInfo appInfo = context.getApplicationInfo();
            result = appInfo == null ? null : appInfo.sourceDir;//-- no ApplicationInfo
        } catch (Exception e) {
            Log.d("MyBdVID", e.getMessage());
        }

        return result;
    }

    public static String getRaw(File file) {
        String result;
        // Returns null when the block ID is absent or the signing block cannot be read.
        result = PayloadReader.getString(file, 0x7109876C);

        return result;
    }

}
