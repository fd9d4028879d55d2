package com.rallabex.wmenggame.fragment.home;

import com.rallabex.wmenggame.data.SameGameListResponse;
import com.rallabex.wmenggame.data.response.WanHomeDataResponse;
import com.rallabex.wmenggame.data.response.WanSystemMsgResponse;

/**
 * Groups the view and presenter interfaces for the home screen; each view callback receives a
 * status string with the matching response.
 */
public class HomeFragmentContract {
    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseData(String code, WanHomeDataResponse response);

        void onResponseMsgData(String code, WanSystemMsgResponse response);

        void onResponseSameGameListData(String code,SameGameListResponse sameGameListResponse);
    }

    public interface presenter {
        void loadHomeData();

        void loadSystemMsg();

        void loadSameGameList(String gameName);
    }
}
