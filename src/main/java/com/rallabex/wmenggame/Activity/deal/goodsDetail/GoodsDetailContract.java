/*
 * Declares the callbacks the goods detail screen offers its presenter and the one load request,
 * keyed by transaction id, that the presenter accepts.
 */
package com.rallabex.wmenggame.Activity.deal.goodsDetail;

import com.rallabex.wmenggame.data.DealAccountDetailBean;

public class GoodsDetailContract {
    public interface view {
        void onResponseData(String status, DealAccountDetailBean detailBean);

        void showLoading();

        void hideLoading();

        void onResponseBuy(String status, String msg);
    }

    public interface presenter {
        void loadData(String accountTxId);
    }
}
