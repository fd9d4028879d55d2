/*
 * Returns the bd_vid as ApiChannelHelper's signature channel id for the context, with no change or
 * fallback.
 */
package com.rallabex.wmenggame.biz.baidu;

import android.content.Context;

import com.neo.biz.base.signReader.ApiChannelHelper;

/**
 * 百度推广的bd_vid，由投放包写在APK签名块中
 */
public class BizBaiduHelper {

    public static String getBd_vid(Context context) {
        return ApiChannelHelper.getSignChannelId(context);
    }
}
