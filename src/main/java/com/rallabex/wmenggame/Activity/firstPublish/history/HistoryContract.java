package com.rallabex.wmenggame.Activity.firstPublish.history;

public class HistoryContract {

    public interface view{
        void showLoading();
        void hideLoading();
        /**
         * status "Success" means a page was applied; the fragment ignores any other value.
         */
        void onResponseData(String status, String response);
        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter{
        void loadData(boolean showLoadding);
    }
}
