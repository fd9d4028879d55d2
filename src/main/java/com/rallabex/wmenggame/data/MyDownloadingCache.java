/*
 * Keeps in-progress download items in one list. The list starts as an empty ArrayList, so callers
 * can add entries straight through getData without calling setData.
 */
package com.rallabex.wmenggame.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：保存下载中的游戏数据
 */

public class MyDownloadingCache {
    private List<DownloadItemBean> data = new ArrayList<>();

    public List<DownloadItemBean> getData() {
        return data;
    }

    /**
     * Passing null here makes getData return null from then on.
     */
    public void setData(List<DownloadItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyDownloadingCache{" +
                "data=" + data +
                '}';
    }
}
