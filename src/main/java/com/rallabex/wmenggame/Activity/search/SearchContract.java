/*
 * Defines the contract between the search screen and its presenter: the presenter runs searches,
 * "you may like" loading and hot-term fetches, and the view receives results, loading state and
 * paging state through callbacks.
 */
package com.rallabex.wmenggame.Activity.search;

import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanHotSearchResponse;

import java.util.List;

public class SearchContract {

    /**
     * The boolean on each call controls whether a failure or an empty result is toasted.
     */
    public interface presenter {

        /**
         * 搜索游戏
         */
        void loadData(String keyWord, boolean isToastNoData);
        /**
         * 猜你喜欢
         */
        void loadYouLikeData(boolean isToastError);

        /**
         * 热搜词汇
         */
        void getHotSearch(boolean isToastNoData);
    }

    /**
     * Search and fallback results share one callback and are told apart by the tag.
     */
    public interface view {
        void showLoading();



        /**
         * 搜索结果
         */
        void onResponseSearchData(String mTag,WanGetGameListResponse response,List<GameItemBean> checkData);

        /**
         * 热搜词汇
         *
         * @param response
         */
        void onResponseData(String mTag,WanHotSearchResponse response);


        void hideLoading();

        void setCanLoadMore(boolean canLoadMore);
    }
}
