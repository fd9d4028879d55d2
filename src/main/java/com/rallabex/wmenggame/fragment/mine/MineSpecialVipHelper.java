/*
 * Shows a dialog describing the rights of a special VIP level after two chained server checks.
 * showVipRightDialog maps the level to a type code, requires a login, then calls checkProfit. Only
 * a "200" result with a bean triggers the recharge-percent request, and only a code-200 response
 * from that request reaches realShow. The dialog and its type are kept in fields, so a repeat
 * request for the same type reuses the dialog.
 */
package com.rallabex.wmenggame.fragment.mine;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.benefitAbout.ProfitPresenter;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.RechargePercentBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.ui.VipRightDesDialog;
import com.rallabex.wmenggame.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MineSpecialVipHelper {
    private VipRightDesDialog vipRightDesDialog;

    private String currentType = "";

    /**
     * 说明各个vip的权益
     */
    public void showVipRightDialog(Context cxt, int specialVipLevel, String amountBalance) {
        String vipType = "";
        // Levels 1, 2 and 3 map to "01", "02" and "03"; any other level leaves the type empty, and
        // the dialog is still built with that empty type.
        if (specialVipLevel == 1)
        {
            vipType = "01";
        } else if (specialVipLevel == 2)
        {
            vipType = "02";
        } else if (specialVipLevel == 3)
        {
            vipType = "03";
        }
        if (!LoginManage.getInstance().isLogin(cxt)) {
            return;
        }
        // The copy is needed because vipType is reassigned above, and a lambda may only capture
        // effectively final locals.
        String finalType = vipType;
        new ProfitPresenter().checkProfit(cxt, "", (resultCode, bean) -> {
                if (resultCode.equals("200")
                        && bean != null) {
                    ApiProvide.objApi().doGetRechargePercent(LoginManage.getInstance().getUserUUID(cxt))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<WanResponse<RechargePercentBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(WanResponse<RechargePercentBean> payUrlBeanBaseResponse) {
                                    Logger.e("SSSSSS", "=========请求百分比=" + JSONObject.toJSONString(payUrlBeanBaseResponse));
                                    // A non-200 response or a failed request only logs, so the
                                    // user sees no dialog in those cases.
                                    if (payUrlBeanBaseResponse != null && payUrlBeanBaseResponse.code == 200) {
                                        RechargePercentBean realBalancePercentBean = payUrlBeanBaseResponse.data;
                                        realShow(cxt, finalType, realBalancePercentBean.rechargePercent,bean.rechargeProfit);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.e("SSSSSS", "=========请求百分比=失败=" + e.toString());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
        });

    }

    final void realShow(Context cxt, String vipType, String realBalancePercent,boolean isRechargeProfit) {
        // Example: a first call with "02" creates the dialog, a second "02" call only shows it
        // again with the percent it was built with, and a "03" call builds a new one.
        if (vipRightDesDialog == null || !vipType.equals(currentType)) {
            currentType = vipType;
            vipRightDesDialog = new VipRightDesDialog();
            vipRightDesDialog.createDialog(cxt, currentType, realBalancePercent,isRechargeProfit,null);
        }
        vipRightDesDialog.show();
    }

}
