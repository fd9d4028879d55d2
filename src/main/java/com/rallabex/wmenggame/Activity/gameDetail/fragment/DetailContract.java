/*
 * Pairs a game-detail view, which receives a status and GameDetailBean and toggles loading, with a
 * presenter loading by game id.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment;

import com.rallabex.wmenggame.data.GameDetailBean;

public class DetailContract {
    public interface view {
        void onResponseData(String status, GameDetailBean detailBean);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadData(int gameId);
    }
}
