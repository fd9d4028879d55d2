/*
 * Defines the contract between the game search presenter and its view: the presenter takes a game
 * name to search, and the view receives loading toggles, the load-more switch and each result,
 * marked "Success" or "Fail".
 */
package com.rallabex.wmenggame.ui.searchDialog.rpc;

import android.content.Context;

import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;

import java.util.List;

public class SearchGameDialogApi {

    public interface presenter{

        void loadData(Context context, String gameName, boolean isShowLoading);
    }

    public interface view {

        void showLoading();

        void hideLoading();

        /**
         * 设置是否可以加载
         * @param canLoadMore
         */
        void setCanLoadMore(boolean canLoadMore);

        /**
         * 获取数据响应结果
         *
         * @param serchResultState
         */
        void onResponseSearchData(String serchResultState, WanGetGameListResponse serverResult, List<GameItemBean> result);

    }

}
