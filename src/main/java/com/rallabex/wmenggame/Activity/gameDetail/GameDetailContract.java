/*
 * Holds the pair of interfaces that link the game detail screen and its presenter. The presenter
 * starts requests, and the view receives the results and loading state.
 */
package com.rallabex.wmenggame.Activity.gameDetail;

import com.rallabex.wmenggame.data.GameDetailBean;
import com.rallabex.wmenggame.data.SameGameListResponse;

public class GameDetailContract {

    public interface view{
        void showLoading();
        void hideLoading();
        /**
         * result is "Success" when called by GameDetailPresenter. Failures go to a toast, not to
         * this callback.
         */
        void onResponseData(String result, GameDetailBean data);
        /**
         * type echoes the request tag ("Collect" or "Cancel_Collect") and result is "Success" or
         * "Fail".
         */
        void onResponseCollectData(String type, String result);
        void onResponseSameGameListData(String type, SameGameListResponse response);
    }


    public interface presenter{
        void loadData(int gameId);
        void doCollectOperate(int gameId, String tag);
        void loadSameGameList(String isHot, int limitCount, String pages);
    }
}
