/*
 * Pairs the view callbacks that report loading, results, paging stop and load-more state with a
 * presenter's keyword-based load call.
 */
package com.rallabex.wmenggame.Activity.post.about;

public class PostAboutContract {

    public interface view {

        void showLoading();

        void hideLoading();

        void onResponseData(String flag, String json);

        void onResultStop(String message);

        void setCanLoadMore(boolean canLoadMore);

    }

    public interface presenter {
        void loadData(String keyword);
    }


}
