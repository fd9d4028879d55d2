/*
 * Pairs the message screen's view callbacks with the presenter actions it calls, covering loading,
 * read-all, progress and paging state.
 */
package com.rallabex.wmenggame.Activity.message;

public class MessageContract {
    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseData(String type, String data);

        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter {
        void doLoadData(String title, boolean isShow);

        void doReadAll();
    }
}
