/*
 * Declares the calls between a month-card view and its presenter: requests go out by uuid, and
 * results come back through view callbacks. In ComCardFragment, onResponseCommonPay branches on
 * the same "wx", "alipay" and "balance" strings it passes to doBuyMonthCard.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment;

import com.rallabex.wmenggame.data.GetMonthCardBean;
import com.rallabex.wmenggame.data.GetMonthCardInfoBean;
import com.rallabex.wmenggame.data.response.WanCommonPayResponse;

public class FragmentContract {

    public interface presenter {
        void loadUserData(String uuid);
        /**
         * ComCardFragment passes checkTag as true on resume and false when refreshing after a
         * payment or claim.
         */
        void checkUserData(String uuid, boolean checkTag);
        void doBuyMonthCard(String payType, String uuid, String buyType);
        void doCheckRechargeStatus(String orderNo);
        void doGetMonthCardCoupon(String uuid);
    }

    public interface view {
        void showLoading();
        void hideLoading();

        void onResponseCommon(String type, String msg);
        void onResponseInfoData(String status, GetMonthCardInfoBean bean);
        void onResponseGetMonthCard(String status, GetMonthCardBean bean);
        void onResponseCommonPay(String status, String payType, WanCommonPayResponse response);
    }
}
