/*
 * Callbacks a payment view receives: the result of a purchase request and of a payment check, plus
 * loading-indicator toggles.
 */
package com.rallabex.wmenggame.Activity.deal.pay;

import com.rallabex.wmenggame.data.PayBean;

public class PayContract {
    public interface view {

        void onResponseApplyPay(String status, String payWay, PayBean wxRechargeBean,String orderNo);

        void onCheckAliPay(String status, String orderNo);

        void showLoading();

        void hideLoading();

    }
}
