package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;

/**
 * 列表数据缓存
 */
public class WanDataSPCache {

    private static WanDataSPCache instance;
    private SharedPreferences sp;

    private WanDataSPCache(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("wan_data_cache", 0);
    }

    public static WanDataSPCache getInstance(Context context) {
        if (instance == null) {
            instance = new WanDataSPCache(context);
        }
        return instance;
    }

    //==保存 今日开服 缓存
    public void setTodayOpenCache(WanGetGameListResponse response) {
        if (response != null) {
            sp.edit().putString("Key_TodayOpenCache", JSONObject.toJSONString(response)).commit();
        }
    }

    //==保存 今日首发 缓存
    public void setTodayPublishCache(WanGetGameListResponse response) {
        if (response != null) {
            sp.edit().putString("Key_TodayPublishCache", JSONObject.toJSONString(response)).commit();
        }
    }
}
