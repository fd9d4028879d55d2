/*
 * Declares the two sides of the home screen's contract as nested interfaces: view lists what the
 * screen must handle, and presenter lists the loads and actions it can be asked for. Each result
 * method on view passes a String code first, followed by its payload. Banner and main data both
 * arrive as a WanHomeDataResponse, each with an isFrameCache flag.
 */
package com.rallabex.wmenggame.fragment.home;

import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.MsgItemBean;
import com.rallabex.wmenggame.data.NewNoticeCountBean;
import com.rallabex.wmenggame.data.SameGameListResponse;
import com.rallabex.wmenggame.data.response.WanHomeDataResponse;
import com.rallabex.wmenggame.data.response.WanSystemMsgResponse;

import java.util.List;

public class HomeFragmentContract {
    /**
     * Implemented by the screen; besides the showLoading and hideLoading toggles, there is one
     * callback for each kind of result.
     */
    public interface view {
        void showLoading();

        void hideLoading();

        void onResponseBanner(String code, WanHomeDataResponse response, boolean isFrameCache);

        void onResponseData(String code, WanHomeDataResponse response, boolean isFrameCache);

        void onResponseNewNoticeCount(String code, NewNoticeCountBean bean);

        void onResponseSpecialData(String code, List<GameItemBean> indexDemoList);

        void onResponseCouponsData(String code, List<CouponBean> data);

        void onResponseMsgListData(String code, List<MsgItemBean> data);

        void onResponseMsgData(String code, WanSystemMsgResponse response);

        void onResponseSameGameListData(String code,SameGameListResponse sameGameListResponse);
    }

    /**
     * Requests the screen can make. loadSameGameList is the only one that takes arguments besides
     * reportClick, which takes a service code.
     */
    public interface presenter {
        void loadHomeData();

        void loadSystemMsg();

        void loadSpecialData();

        void loadSameGameList(String gameCode, int page, String gameName);

        void loadUserMsgList();

        void doReadAll();

        void loadUserCoupons();

        void reportClick(String serviceCode);

        void reportUserActive();
    }
}
