/*
 * Declares the calls between the notice screen and its presenter: the screen's loading, data and
 * load-more callbacks, and the load request.
 */
package com.rallabex.wmenggame.Activity.notice;

public class NoticeContract {

    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseData(String status, String response);

        void onResponseHeadNotice(String status, NoticeBean noticeBean);

        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter {
        void loadData(String key, boolean showLoad);
    }
}
