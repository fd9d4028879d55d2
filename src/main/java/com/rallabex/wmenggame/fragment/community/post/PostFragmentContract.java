/*
 * Pairs the callbacks a post list screen implements with the presenter entry point that loads a
 * list by type.
 */
package com.rallabex.wmenggame.fragment.community.post;

public class PostFragmentContract {
    /**
     * view 接口回调
     */
    public interface view {

        void onResponseData(String code, String result);

        void onResultStop(String code);

        void setCanLoadMore(boolean canLoadMore);

        void showLoading();

        void hideLoading();
    }

    /**
     * presenter 逻辑接口
     */

    public interface presenter {
        /**
         * Starts a list of the given type from its first page.
         */
        void loadDataByType(String type);
    }


}
