package com.rallabex.wmenggame.utils;

import android.content.Context;

/**
 * 与 WanCommonSharedPUtil 读写同一个文件 "wan_meng_share"
 */
public class WanSharedPrefUtil extends WanCommonSharedPUtil {

    public static final String KEY_UUID = "uuid";

    public WanSharedPrefUtil(Context context) {
        super(context);
    }
}
