/*
 * Declares the two sides of the account list screen: a presenter that loads pages and a view that
 * receives results and loading state.
 */
package com.rallabex.wmenggame.Activity.deal.dealAccount;

public class MyAccountContract {
    public interface presenter {
        void loadData(boolean isRefresh);
    }

    public interface view {
        void onResponseData(String status, String msg);

        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();
    }
}
