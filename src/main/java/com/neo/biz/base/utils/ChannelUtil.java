/*
 * Resolves the channel name: the value from ApiChannelHelper.getSignChannelId wins, and the
 * UMENG_CHANNEL manifest meta-data is the fallback when that is empty; a null context yields an
 * empty string.
 */
package com.neo.biz.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.neo.biz.base.signReader.ApiChannelHelper;

public class ChannelUtil {

    public static String getChannel(Context context) {
        if (context == null) {
            return "";
        }

        String channel = ApiChannelHelper.getSignChannelId(context);
        if (TextUtils.isEmpty(channel)) {
            channel = AppUtil.getMetaData(context, "UMENG_CHANNEL");
        }

        return channel;
    }

}
