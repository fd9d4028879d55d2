/*
 * Keeps two persisted lists of DownloadItemBean in WanCommonSharedPUtil: downloaded games, and
 * games still downloading. Every change reads the whole cache object, edits its list in memory,
 * serializes it with Gson and writes the full JSON back, so each call is a separate
 * read-modify-write. Items are matched by getGame_id(), and add, update and remove act on the
 * first match only.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.rallabex.wmenggame.data.DownloadItemBean;
import com.rallabex.wmenggame.data.MyDownloadedCache;
import com.rallabex.wmenggame.data.MyDownloadingCache;

import java.util.ArrayList;
import java.util.List;

public class SPCahceUtil {

    /**
     * Adds the item only when no entry has the same game id, so adding game 5 twice keeps one
     * entry. When the cache has no list, nothing is added but the cache is still written back.
     */
    public static void addDownloadedGame(Context context, DownloadItemBean downloadItemBean) {
        MyDownloadedCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadedCache();
        boolean isDataIs = false;
        if (cache.getData() != null) {
            for (int i = 0; i < cache.getData().size(); i++) {
                if (cache.getData().get(i).getGame_id() == downloadItemBean.getGame_id()) {
                    isDataIs = true;
                    break;
                }
            }
            if (!isDataIs) {
                cache.getData().add(downloadItemBean);
            }
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadedCache(json);
    }

    /**
     * Copies only downloadTag and applicationId onto the stored entry; other fields of the
     * argument are ignored. An unknown game id changes nothing apart from rewriting the same JSON.
     */
    public static void updateDownloadedGame(Context context, DownloadItemBean downloadItemBean) {
        MyDownloadedCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadedCache();
        if (cache.getData() != null) {
            for (int i = 0; i < cache.getData().size(); i++) {
                if (cache.getData().get(i).getGame_id() == downloadItemBean.getGame_id()) {
                    cache.getData().get(i).setDownloadTag(downloadItemBean.getDownloadTag());
                    cache.getData().get(i).setApplicationId(downloadItemBean.getApplicationId());
                    break;
                }
            }
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadedCache(json);
    }

    public static void removeDownloadedGame(Context context, DownloadItemBean downloadItemBean) {
        MyDownloadedCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadedCache();
        if (cache.getData() != null) {
            for (int i = 0; i < cache.getData().size(); i++) {
                if (cache.getData().get(i).getGame_id() == downloadItemBean.getGame_id()) {
                    // Stops at the first match, so removing by index inside the loop never skips
                    // an element; any later duplicates stay.
                    cache.getData().remove(i);
                    break;
                }
            }
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadedCache(json);
    }

    public static void removeAllDownloadedGame(Context context) {
        MyDownloadedCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadedCache();
        if (cache.getData() != null) {
            // Empties the list but keeps the cache object, so the saved JSON still holds the list
            // as an empty array.
            cache.getData().clear();
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadedCache(json);
    }

    /**
     * Returns the list from the cache just read, or a new empty list when it has none. Editing the
     * returned list saves nothing; only the methods that call setDownloadedCache persist changes.
     */
    public static List<DownloadItemBean> getDownloadedGameList(Context context) {
        MyDownloadedCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadedCache();
        if (cache.getData() != null) {
            return cache.getData();
        }
        return new ArrayList<>();
    }

    /**
     * Same duplicate check and null-list behaviour as addDownloadedGame, applied to the
     * downloading cache.
     */
    public static void addDownloadingGame(Context context, DownloadItemBean downloadItemBean) {
        MyDownloadingCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadingCache();
        boolean isDataIs = false;
        if (cache.getData() != null) {
            for (int i = 0; i < cache.getData().size(); i++) {
                if (cache.getData().get(i).getGame_id() == downloadItemBean.getGame_id()) {
                    isDataIs = true;
                    break;
                }
            }
            if (!isDataIs) {
                cache.getData().add(downloadItemBean);
            }
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadingCache(json);
    }

    public static void removeDownloadingGame(Context context, DownloadItemBean downloadItemBean) {
        MyDownloadingCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadingCache();
        if (cache.getData() != null) {
            for (int i = 0; i < cache.getData().size(); i++) {
                if (cache.getData().get(i).getGame_id() == downloadItemBean.getGame_id()) {
                    cache.getData().remove(i);
                    break;
                }
            }
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadingCache(json);
    }

    public static void removeAllDownloadingGame(Context context) {
        MyDownloadingCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadingCache();
        if (cache.getData() != null) {
            cache.getData().clear();
        }
        String json = new Gson().toJson(cache);
        WanCommonSharedPUtil.getInstance(context).setDownloadingCache(json);
    }

    /**
     * Like getDownloadedGameList, never returns null.
     */
    public static List<DownloadItemBean> getDownloadingGameList(Context context) {
        MyDownloadingCache cache = WanCommonSharedPUtil.getInstance(context).getDownloadingCache();
        if (cache.getData() != null) {
            return cache.getData();
        }
        return new ArrayList<>();
    }
}
