/*
 * Defines the two sides of the invite screen's MVP pair: the presenter loads invite stats and the
 * prize list, and the view gets each result and toggles the loading indicator.
 */
package com.rallabex.wmenggame.Activity.shareAbout;

import com.rallabex.wmenggame.data.PhoneResponseBean;
import com.rallabex.wmenggame.data.response.WanGetAllUserCouponResponse;

public class ShareAboutContract{

    public interface presenter{
        void loadData(String uuid);
        void loadPrizeList();
    }

    public interface view{
        /**
         * Gets only the inner PhoneResponseBean, while onResponsePrizeData gets the whole response
         * wrapper.
         */
        void onResponseData(String msg,PhoneResponseBean responseBean);
        void onResponsePrizeData(String msg,WanGetAllUserCouponResponse responseBean);
        void showLoading();
        void hideLoading();

    }
}
