package com.rallabex.wmenggame.Activity.spcialChoice.ListThree;

public class ListThreeContract {

    /**
     * ListThreeFragment implements this interface, and the presenter casts it back to that class.
     */
    public interface view {

        /**
         * 接收到服务器返回的数据
         * @param responseCode	响应码
         * @param responseMessage	响应消息
         */
        void onResponseData(String responseCode, String responseMessage);

        void showLoading();

        void hideLoading();

        /**
         * The presenter sets this to false once all items are loaded.
         */
        void setCanLoadMore(boolean canLoadMore);
    }

    public interface presenter {

        /**
         * 加载数据
         * @param showLoading	是否显示正在加载进度窗口
         */
        void loadData(boolean showLoading);
    }
}
