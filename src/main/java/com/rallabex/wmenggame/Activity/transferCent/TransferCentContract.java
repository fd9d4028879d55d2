/*
 * Declares the two sides of the score screen: presenter requests (load the list, fetch the user's
 * score, fetch an exchange tip, perform an exchange) and the view callbacks through which results,
 * loading state and the load-more flag come back.
 */
package com.rallabex.wmenggame.Activity.transferCent;

import android.content.Context;

import com.rallabex.wmenggame.data.ExchangeCentTipBean;

public class TransferCentContract {


    public interface presenter {
        // 加载数据
        void loadData(Context context);

        /**
         * 获取用户积分
         */
        void getUserData(Context context, String userUuid, boolean isShowLoading);


        /**
         * 兑换小提示
         */
        void doExchangeCentTip(Context context, String userUuid, String tipId, boolean isShowLoading);

        /**
         * 兑换
         */
        void doExchange(Context context, String userUuid, String tipId, boolean isShowLoading);

    }

    public interface view {
        /**
         * status is "Success" or "Fail".
         */
        void onResponseData(String status, String response);

        void onResponseCent(String cent);

        void onResExchangeCentTip(String status, ExchangeCentTipBean data);

        void showLoading();

        void hideLoading();


        /**
         * Turns paging on the list on or off.
         */
        void setCanLoadMore(boolean canLoadMore);
    }
}
