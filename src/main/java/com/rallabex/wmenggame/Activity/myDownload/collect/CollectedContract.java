/*
 * Defines the contract for the collected list: the presenter loads data or collects by position,
 * and the view receives string results, paging state and loading toggles.
 */
package com.rallabex.wmenggame.Activity.myDownload.collect;

public class CollectedContract {

    public interface view {

        void onResponseData(String type, String result);

        void onResponseCollectData(String type, int position, String result);

        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadData(String branchFragCode, boolean refresh);

        void doCollectOperate(int position, String branchFragCode);
    }
}
