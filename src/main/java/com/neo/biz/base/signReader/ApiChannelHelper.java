/*
 * Fetches the channel ID that ChannelReader decodes from the installed APK, logging before and
 * after the lookup.
 */
package com.neo.biz.base.signReader;

import android.content.Context;
import android.util.Log;

/**
 * <P>Description: 获取api渠道
 */
public class ApiChannelHelper {
    private static final String TAG = "ApiChannelHelper";
    public static String getSignChannelId(Context context) {
        Log.i(TAG,"===获取渠道标识：开始");
        String channelId = ChannelReader.get(context);
        Log.i(TAG,"===获取渠道标识：成功："+channelId);
        return channelId;
    }
}
