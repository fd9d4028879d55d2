/*
 * Pairs the presenter and view interfaces of the draw page: DrawPresenter implements presenter and
 * answers through view, which DrawFragment implements, passing results back as strings or a won
 * score.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;

public class DrawContract {

    public interface presenter{
        void loadData(boolean isShowLoading);
        void refreshCent();
        void doDraw(String tag, WanDrawRecordListResponse.DrawItemBean drawScoreBean);
    }
    public interface view{
        void showLoading();
        void hideLoading();
        void onResponseData(String type,String data);
        void onResponseCent(String type,String centNum);
        void onResponseScore(String type, int scNum, WanDrawRecordListResponse.DrawItemBean drawScoreBean);
    }
}
