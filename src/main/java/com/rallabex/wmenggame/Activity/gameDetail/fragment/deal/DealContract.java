/*
 * Links a presenter that loads trade accounts by game id with a view that receives a status, the
 * account-list response, and loading toggles.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.deal;

import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;

public class DealContract {
    public interface view {
        void onResponseData(String status, WanDealAccountListResponse detailBean);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadData(int gameId);
    }
}
