/*
 * Defines the presenter and view roles for the sold and bought record lists, which exchange
 * loading state, results and a load-more flag.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord;

//我卖出的和我买到的，交易列表契约接口
public class RecordContract {

    public interface presenter{

        void loadData(boolean isShowLoading);
    }

    public interface  view{

        void showLoading();

        void hideLoading();

        void onResponseData(String type, String json);

        void setCanLoadMore(boolean canLoadMore);
    }
}
