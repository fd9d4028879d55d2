/*
 * Defines the deal list screen's view, which the presenter drives with loading, result and paging
 * callbacks, and the presenter's single load entry point.
 */
package com.rallabex.wmenggame.Activity.deal.dealPage;

public class DealContract {
    public interface view {
        /**
         * 显示对话框
         */
        void showLoading();

        /**
         * 隐藏对话框
         */
        void hideLoading();

        /**
         * status "Success" marks a finished page load.
         */
        void onResponseData(String status, String data);

        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter {
        void loadData(String type, boolean iSRefresh);
    }

}
