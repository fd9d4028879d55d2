/*
 * Defines the view and presenter interfaces for the select-game screen. Results reach the view
 * through onResponseSearchData tagged "Success" or "MayYouLike", and paging is toggled with
 * setCanLoadMore.
 */
package com.rallabex.wmenggame.Activity.selectGame;

import com.rallabex.wmenggame.data.response.WanGetGameListResponse;

public class SelectGameContract {
    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseSearchData(String type, WanGetGameListResponse dataBean);

        void setCanLoadMore(boolean isCanLoad);
    }

    public interface presenter {
        void loadData(String keyWord, boolean isShowLoading);
        void loadYoulikeData();
    }
}
