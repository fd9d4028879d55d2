/*
 * Groups GameItemBean entries under one date, with both fields private behind plain getters and
 * setters. The date stays a String and is never parsed here.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.GameItemBean;

import java.util.List;

/**
 * @Description: 根据日期分组的游戏数据列表
 */
public class WanHistoryGroupBean {

    private String date;
    private List<GameItemBean> hisGameList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes items through it
     * changes this bean. The result is null until setHisGameList is called.
     */
    public List<GameItemBean> getHisGameList() {
        return hisGameList;
    }

    public void setHisGameList(List<GameItemBean> hisGameList) {
        this.hisGameList = hisGameList;
    }

    @NonNull
    @Override
    public String toString() {
        return "WanHistoryGroupBean{" +
                "date='" + date + '\'' +
                ", hisGameList=" + hisGameList +
                '}';
    }
}
