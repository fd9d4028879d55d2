/*
 * Home payload carrying a banner list and a list of HomeGameClassBean sections, both stored by
 * reference through plain accessors and printed by toString; either list is null until set.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class HomeDataBeanNew {

    private List<BannerBean> bannerList;
    private List<HomeGameClassBean> indexDemoList;

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<HomeGameClassBean> getIndexDemoList() {
        return indexDemoList;
    }

    public void setIndexDemoList(List<HomeGameClassBean> indexDemoList) {
        this.indexDemoList = indexDemoList;
    }

    @Override
    public String toString() {
        return "HomeDataBeanNew{" +
                "bannerList=" + bannerList +
                ", indexDemoList=" + indexDemoList +
                '}';
    }
}
