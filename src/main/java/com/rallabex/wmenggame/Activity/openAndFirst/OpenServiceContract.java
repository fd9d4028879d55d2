/*
 * Declares the callbacks a list page must handle and the single paged load request its presenter
 * takes.
 */
package com.rallabex.wmenggame.Activity.openAndFirst;

public class OpenServiceContract {

    public interface view {

        void onResponseData(String type, String jstr);

        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {

        void loadData(String request_tag, boolean needloading);
    }
}
