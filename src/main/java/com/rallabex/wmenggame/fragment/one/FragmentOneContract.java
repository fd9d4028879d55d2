/*
 * Declares the two sides of the game-list screen: view callbacks that FragmentOne implements, and
 * loads that FragmentOnePresenter implements.
 */
package com.rallabex.wmenggame.fragment.one;

import com.rallabex.wmenggame.data.SameGameListResponse;
import com.rallabex.wmenggame.data.response.WanGameClassTypeResponse;

/**
 * Description : mvp 的契约类
 */

public class FragmentOneContract {

    public interface view {

        void onResponseData(String status, String data);

        /**
         * Called when a list request completes or fails, whatever its result.
         */
        void onResultStop(String errorInfo);

        void onResponseSameGameListData(String status, SameGameListResponse gameListResponse);

        /**
         * false stops bottom paging until the next page-one load sets it true.
         */
        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();

        /**
         * 获取游戏分类
         * @param status
         * @param gameClassTypeResponse
         */
        void onResponseTypeData(String status, WanGameClassTypeResponse gameClassTypeResponse);
    }

    public interface presenter {

        /**
         * 加载数据
         */
        public void loadSameGameList(String name, int num, String id);

        //获取游戏分类
        public void loadGameType();

        //根据类型获取游戏列表信息
        public void loadDataByType(String type);

    }
}
