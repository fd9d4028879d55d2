/*
 * Pairs a game list screen's loading, result and paging callbacks with a presenter that loads that
 * list by type, optionally showing a loading indicator.
 */
package com.rallabex.wmenggame.Activity.firstPublish.today;

public class FirstPublishContract {
    public interface view {
        void showLoading();
        void hideLoading();
        void onResponseData(String result, String msg);

        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter {
        void loadData(String type, boolean showLoading);
    }
}
