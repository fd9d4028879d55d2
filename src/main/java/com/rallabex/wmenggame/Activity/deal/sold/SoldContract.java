/*
 * Pairs the sell screen's result and loading callbacks with the presenter call that submits a
 * listing, its images passed as one string.
 */
package com.rallabex.wmenggame.Activity.deal.sold;

public class SoldContract {
    public interface view {
        void onResponseData(String status, String msg);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadData(String gameAccountId, String pwd, String server, String roleName, String price, String images, String title);
    }
}
