/*
 * Checks the channel name from UtilBridge.getChannel against fixed values. Each check returns
 * false for a null context or for a channel that doesn't match exactly.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

public class BusinessUtil {
    public static boolean isChannel20(Context context){
        if (context == null) {
            return false;
        }
        String channel = UtilBridge.getChannel(context);
        // equals is case-sensitive, so "Channel_20" does not match.
        if (!TextUtils.isEmpty(channel)&&"channel_20".equals(channel)) {
            return true;
        }
        return false;
    }

    public static boolean isChannelSix(Context context){
        if (context == null) {
            return false;
        }
        String channel = UtilBridge.getChannel(context);
        if (!TextUtils.isEmpty(channel)&&"channel_six".equals(channel)) {
            return true;
        }
        return false;
    }

    public static boolean isChannel7(Context context){
        if (context == null) {
            return false;
        }
        String channel = UtilBridge.getChannel(context);
        if (!TextUtils.isEmpty(channel)&&"channel_seven".equals(channel)) {
            return true;
        }
        return false;
    }
}
