/*
 * Contract for the share-detail lists: a fragment implements view, and its presenter loads pages
 * and pushes loading state, the paging flag and results back to it.
 */
package com.rallabex.wmenggame.Activity.shareDetail;

public class ShareDetailContract {
    public interface view {
        void showLoading();

        void hideLoading();

        void setCanLoadMore(boolean canLoadMore);

        void onResponseData(String type, String result);

    }

    public interface presenter {
        void loadData(String source, boolean showLoading);

    }
}
