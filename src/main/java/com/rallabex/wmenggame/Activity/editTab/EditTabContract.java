/*
 * Pairs the tab-editing view callbacks with the presenter's single load entry point that drives
 * them.
 */
package com.rallabex.wmenggame.Activity.editTab;

public class EditTabContract {
    public interface view {
        void showLoading();
        void hideLoading();
        void onResponseData(String state,String response);
        void setCanLoadMore(boolean canLoadMore);
    }


    public interface presenter {
        void loadData(boolean showLoading);
    }
}
