/*
 * Bundles the home screen lists: two BannerBean lists, plus lists of games open today, liked games
 * and new games, each reached through a getter and setter that store the list reference as given.
 * Any list stays null when not set, so callers must check before iterating. toString prints all
 * five lists through each element's own toString.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class HomeDataBean {
    private List<BannerBean> bannerList;
    /**
     * Uses the same BannerBean element type as bannerList but is stored and read through its own
     * field and accessors.
     */
    private List<BannerBean> smollBannerList;
    private List<TodayOpenGameBean> todayOpenGameList;


    private List<YoulikeBean> likeGameList;

    /**
     * Elements are RecentItemBean, a different type from the YoulikeBean entries in likeGameList.
     */
    private List<RecentItemBean> newGameList;



    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerBean> getSmollBannerList() {
        return smollBannerList;
    }

    public void setSmollBannerList(List<BannerBean> smollBannerList) {
        this.smollBannerList = smollBannerList;
    }

    public List<TodayOpenGameBean> getTodayOpenGameList() {
        return todayOpenGameList;
    }

    public void setTodayOpenGameList(List<TodayOpenGameBean> todayOpenGameList) {
        this.todayOpenGameList = todayOpenGameList;
    }

    public List<YoulikeBean> getLikeGameList() {
        return likeGameList;
    }

    public void setLikeGameList(List<YoulikeBean> likeGameList) {
        this.likeGameList = likeGameList;
    }

    public List<RecentItemBean> getNewGameList() {
        return newGameList;
    }

    public void setNewGameList(List<RecentItemBean> newGameList) {
        this.newGameList = newGameList;
    }

    @Override
    public String toString() {
        return "HomeDataBean{" +
                "bannerList=" + bannerList +
                ", todayOpenGameList=" + todayOpenGameList +
                ", likeGameList=" + likeGameList +
                ", newGameList=" + newGameList +
                ", smollBannerList=" + smollBannerList +
                '}';
    }
}
