/*
 * Pairs a view, which receives tagged JSON responses, a load-more flag and loading toggles, with a
 * presenter that loads data and can show a loading state.
 */
package com.rallabex.wmenggame.Activity.bt;

public class BTContract {

    public interface view {

        /**
         * 请求返回通知
         */
        void onResponseData(String tag, String json);

        /**
         * 显示loading
         */
        void showLoading();

        void setCanLoadMore(boolean canLoadMore);

        /**
         * 隐藏loading
         */
        void hideLoading();
    }

    public interface presenter {
        void loadData(boolean showLoading);

    }
}
