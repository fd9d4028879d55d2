/*
 * Issues the two purchase network calls on an IO thread and delivers their results to a
 * PayContract.view on the Android main thread. doBuyApply creates the order for a chosen pay way,
 * and doCheckRechargeStatus asks whether a paid order went through. Each shows the loading
 * indicator on subscribe and hides it on the reply, on error and on completion.
 */
package com.rallabex.wmenggame.Activity.deal.pay;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.response.WanBuyAccountResponse;
import com.rallabex.wmenggame.data.response.WanRechargeStatusResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayPresenter {
    private PayContract.view mView;

    public PayPresenter(PayContract.view pay) {
        this.mView = pay;
    }

    /*
    请求购玩家购买游戏账号
    */
    public void doBuyApply(String gameAccountId, String payWay, String userUUid) {
        // The observer captures payWay and passes it back unchanged, so the view knows which
        // payment SDK to start.
        ApiProvide.objApi().doBuyGameAccount(gameAccountId, payWay, userUUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanBuyAccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanBuyAccountResponse response) {
                        mView.hideLoading();
                        // Success needs a non-null body with the numeric code 200; the body's data
                        // and orderNo go to the view.
                        if (response != null && response.code == 200) {//成功
                            mView.onResponseApplyPay("Success", payWay, response.data,response.orderNo);
                        } else {//失败
                            // On failure no payment data is sent, and the server's msg goes where
                            // the order number would go.
                            mView.onResponseApplyPay("Fail", payWay, null,response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide loading and report a failure, passing "请求失败" in
                        // the orderNo slot.
                        mView.hideLoading();
                        mView.onResponseApplyPay("Fail", payWay, null, "请求失败");
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so hideLoading can run twice for one request.
                        mView.hideLoading();
                    }
                });
    }

    /*
    检查购买状态
    */
    public void doCheckRechargeStatus(String orderNo) {
        // The order is checked under the buy-goods type constant.
        ApiProvide.objApi().doGetRechargeStatus(orderNo, WanConstant.Type_BUY_GOODS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanRechargeStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanRechargeStatusResponse response) {
                        // Only this callback checks for a missing view.
                        if (mView == null) return;
                        mView.hideLoading();
                        // Here the code is a string, so only the exact text 200 counts as success;
                        // the view always gets an empty order number.
                        if (!TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())) {//充值成功
                            mView.onCheckAliPay("Success", "");
                        } else {//失败
                            mView.onCheckAliPay("Fail", "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As above, an error reports a failure.
                        mView.hideLoading();
                        mView.onCheckAliPay("Fail", "");
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

}
