package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * 记录用户点击下载过的游戏id及时间
 */
public class GameCacheManage {

    private static final String KEY_GameCache = "Key_DownloadGameIdCache";
    private static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    private static GameCacheManage instance;
    private WanCommonSharedPUtil sp;

    private GameCacheManage(Context context) {
        sp = WanCommonSharedPUtil.getInstance(context.getApplicationContext());
    }

    public static GameCacheManage getInstance(Context context) {
        if (instance == null) {
            instance = new GameCacheManage(context);
        }
        return instance;
    }

    public void addGameID(int gameId) {
        JSONObject cache = getCache();
        cache.put(String.valueOf(gameId), System.currentTimeMillis());
        sp.setValue(KEY_GameCache, cache.toJSONString());
    }

    /**
     * 7天内是否下载过
     */
    public boolean is7DayCacheGame(int gameId) {
        Long time = getCache().getLong(String.valueOf(gameId));
        return time != null && System.currentTimeMillis() - time < SEVEN_DAYS;
    }

    private JSONObject getCache() {
        String value = sp.getValue(KEY_GameCache, "");
        if (TextUtils.isEmpty(value)) {
            return new JSONObject();
        }
        return JSONObject.parseObject(value);
    }
}
