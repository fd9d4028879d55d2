/*
 * Pairs the view and presenter interfaces for the balance recharge screen. The presenter starts
 * WeChat or Alipay recharge orders, applies for balance, and loads user info. Each result comes
 * back through the matching view callback, tagged with a label or the pay way.
 */
package com.rallabex.wmenggame.Activity.banlanceRecharge;

import com.rallabex.wmenggame.data.AliPayBean;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.data.WxPayBean;
import com.rallabex.wmenggame.data.response.WanApplyBalanceResponse;

public class BanlanceRechargeContract {
    public interface view {
        void onResponseWxRechargeData(String tag,WxPayBean data);

        void onResponseAliRechargeData(String tag,AliPayBean data);

        void onResponseUserInfoBean(String tag, UserInfoBean bean);

        void showLoading();

        void hideLoading();

        /**
         * Receives the pay way given to doApplyBalance together with the whole response, not just
         * its data.
         */
        void onResponseApply(String payWay, WanApplyBalanceResponse bean);
    }

    public interface presenter {
        void doWxRechargeToBanlance(String money,String payType,String token);

        void doAliRechargeToBanlance(String money,String payType,String token);

        void loadUserData(String token);

        void doApplyBalance(String money,String payWay,String token);
    }
}
