/*
 * Lists the callbacks the balance detail screen implements and the single load call its presenter
 * offers, which takes whether to show loading.
 */
package com.rallabex.wmenggame.Activity.balanceDetail;

public class BalanceDetailContract {

    public interface view{
        void onResponseBalanceList(String status, String msg);

        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();
    }

    public interface presenter{
        void loadBalanceList(boolean showLoading);

    }


}
