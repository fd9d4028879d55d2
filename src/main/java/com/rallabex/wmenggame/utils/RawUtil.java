/*
 * Reads an Android raw resource into a String, either by resource id or by first looking up a name
 * among the app's "raw" resources. The name overload resolves the id through getIdentifier and
 * then delegates to the id overload, so both share the same reading and newline handling.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawUtil {

    /**
     * Reads line by line and appends "\n" after every line, so any non-empty result ends with a
     * newline and "\r\n" endings become "\n". On an IOException the text read so far is returned,
     * and an empty resource yields "".
     */
    public static String readRawFile(Context context, int rawResId) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            // 打开raw资源
            inputStream = context.getResources().openRawResource(rawResId);
            // Uses the platform default charset.
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            // 读取文件内容
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
        } catch (IOException e) {
            Log.e("RawFileReader", "Error reading raw file", e);
        } finally {
            // 关闭流
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Log.e("RawFileReader", "Error closing streams", e);
            }
        }

        return stringBuilder.toString();
    }

    // 方法重载：接受资源名称作为参数
    public static String readRawFile(Context context, String rawResName) {
        // 获取资源ID
        int resId = getResId(context, rawResName);
        // getIdentifier returns 0 when no raw resource has that name, so callers get null here
        // rather than an empty string.
        if (resId != 0) {
            return readRawFile(context, resId);
        } else {
            Log.e("RawFileReader", "Resource not found: " + rawResName);
            return null;
        }
    }

    // 辅助方法：根据资源名称获取资源ID
    private static int getResId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "raw", context.getPackageName());
    }

}
