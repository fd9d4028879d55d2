/*
 * Pairs the recharge screen's view callbacks with the presenter requests that feed them. Presenter
 * methods start server calls for account checks, price calculation, coupons, user info, order
 * creation and payment status. Results come back through the view methods. Each callback carries a
 * tag string that tells which outcome or source its payload belongs to.
 */
package com.rallabex.wmenggame.Activity.recharge;

import com.rallabex.wmenggame.data.AliPayBean;
import com.rallabex.wmenggame.data.GameDiscountDataInfo;
import com.rallabex.wmenggame.data.WxPayBean;
import com.rallabex.wmenggame.data.response.WanCalculateMoneyResponse;
import com.rallabex.wmenggame.data.response.WanCheckGameAccResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;

import java.util.List;

public class RechargeContract {

    /**
     * Callbacks the presenter invokes on the main thread. On failure several of them get an
     * "error" or "fail" tag with a null payload, so an implementation must check the tag before
     * reading the data.
     */
    public interface view {
        void onResponseGameDiscountData(String tag, GameDiscountDataInfo data);
        void onResponseCheckGameAccData(String tag, WanCheckGameAccResponse wanCheckGameAccResponse);
        void onResponseAliRechargeData(String tag, AliPayBean aliPayBean, String realPayAmount);
        void onResponseWxRechargeData(String tag, WxPayBean aliPayBean, String realPayAmount);
        /**
         * Used after a balance payment; it receives the amount that was sent and the real pay
         * amount the caller supplied, not values read from a response.
         */
        void onResponseCommonData(String tag, String reallyReduceMoney, String realPayAmount);
        void onResponseCanUseCoupon(String tag, WanGetCouponListResponse wanGetCouponListResponse);
        void onResponseCalculateMoneyData(String tag, WanCalculateMoneyResponse data);
        void showLoading();
        void hideLoading();
        /**
         * Called once an order's status check returns success, to record the payment with its
         * label and amount.
         */
        void reportAfterPaySuccess(String orderId, String amount);
        void onResponseHistoryAccount(String tag, List<String> data);
    }

    public interface presenter {
        void doChechGameAccount(String accountId, String vipLevel, boolean isInputCheck);
        void doWxRecharge(String productName, String realPayAmount, String orderNo, String productAmount,
                          String productPayDec, String payAccount, String callbackUrl, Long orderNameDec);
        void doAliRecharge(String orderNo, String realPayAmount, String productAmount, String gameAppName,
                           String orderDec, String had_Red_Value, String red_value, Long product_origin_price);
        void doBalanceRecharge(String amount, String realPayAmount, String productAmount, String gameAppName,
                               String orderDec, String had_Red_Value, String red_value, Long product_origin_price);
        void doCheckRechargeStatus(String orderNo);
        void doCalculateMoney(String rechargeType, String productId, String redType, String redId, String gameId);
        void loadUserData(String gameId);
        void getCanUseCouponList(String price, String gameId, String payFlag);
    }
}
