/*
 * Declares both sides of the game list: a presenter that loads by type tag, and the view callbacks
 * for loading, results and paging.
 */
package com.rallabex.wmenggame.Activity.gameList;

/**
 * 游戏列表
 */
public class GameListContract {
    public interface presenter {
        void loadData(String tag, boolean showLoadFrame);
    }

    public interface view {
        void showLoading();
        void hideLoading();
        void onResponseData(String status, String data);
        void setCanLoadMore(boolean canLoadMore);
    }
}
