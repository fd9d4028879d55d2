/*
 * Declares both sides of the recharge record screen. The view side has callbacks for loading
 * state, status and message results, draw record pages and load-more control. The presenter side
 * has calls to load the list and to query one recharge's status.
 */
package com.rallabex.wmenggame.Activity.rechargeRecord;

import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;

public class RechargeRecordContract {
    public interface view{
        void showLoading();

        void hideLoading();

        void onResponseData(String status,String msg);

        void onResponseDraw(String msg,boolean isEnd, WanDrawRecordListResponse wanDrawRecordListResponse);

        void onResponseRefresh(String status,String msg);

        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter{
        void loadData();

        void getOneRechargeStatus(String id);
    }
}
