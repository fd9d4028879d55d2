/*
 * Pairs the screen's interfaces: the presenter loads data, first load or not, and the view
 * receives results with a status, toggles loading and enables further loading.
 */
package com.rallabex.wmenggame.Activity.superList.fragment;

import com.rallabex.wmenggame.data.GameItemBean;

import java.util.List;

/**
 * describe：超值版本契约类
 */


public class SuperListContract {

    public interface view {
        void onResponseData(String status, List<GameItemBean> list);

        void showLoading();

        void hideLoading();

        void setCanLoadMore(boolean loadMore);
    }

    public interface presenter {

        //加载数据 isFirst:是否首次加载
        void loadData(boolean isFirst);
    }

}
