/*
 * Implements the recharge contract by calling ApiProvide endpoints on an IO thread and handling
 * the replies on the Android main thread. Each of the four methods first checks connectivity and
 * shows a "not connected" toast when offline. The WeChat, Alipay and apply-balance calls show the
 * loading indicator on subscribe and hide it on next, error and complete; the user-info load shows
 * none. Results go to the view's callbacks, and failed replies become toasts. The view is cast to
 * BanlanceRechargeActivity for network checks and toasts, so it must be one.
 */
package com.rallabex.wmenggame.Activity.banlanceRecharge;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.response.WanAliRechargeResponse;
import com.rallabex.wmenggame.data.response.WanApplyBalanceResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;
import com.rallabex.wmenggame.data.response.WanWxRechargeResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BanlanceRechargePresenter implements BanlanceRechargeContract.presenter {

    private BanlanceRechargeContract.view mView;

    /**
     * Only the view is stored; every method later casts it to BanlanceRechargeActivity.
     */
    public BanlanceRechargePresenter(BanlanceRechargeContract.view mView){
            this.mView = mView;
    }

    @Override
    public void doWxRechargeToBanlance(String money, String payType, String token) {
        if (NetworkUtil.isNetworkAvailable((BanlanceRechargeActivity) mView)){
            ApiProvide.objApi().doWxRechargeToBanlance(money,payType,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanWxRechargeResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Called as soon as the request is subscribed, before any reply
                            // arrives.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanWxRechargeResponse response) {
                            // Hiding before the branch clears the indicator on both outcomes, so
                            // hideLoading runs twice on success (here and in onComplete).
                            mView.hideLoading();
                            // Code 200 with non-null data counts as a usable order; the view gets
                            // it with the tag "WanWxRechargeResponse".
                            if (response.getCode() == 200 && response.getData() != null){
                                mView.onResponseWxRechargeData("WanWxRechargeResponse",response.getData());
                            }else {
                                // On failure the server's own message is shown.
                                ToastUtil.getInstance().show((BanlanceRechargeActivity)mView,response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport errors only clear the indicator and show no toast.
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        }else {
            // The offline path also clears the indicator before the toast, leaving the same end
            // state as the online paths.
            mView.hideLoading();
            ToastUtil.getInstance().show((BanlanceRechargeActivity) mView,"网络未连接");
        }
    }

    @Override
    public void doAliRechargeToBanlance(String money, String payType, String token) {
        if (NetworkUtil.isNetworkAvailable((BanlanceRechargeActivity) mView)) {
            ApiProvide.objApi().doAliRechargeToBanlance(money, payType, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanAliRechargeResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanAliRechargeResponse response) {
                            mView.hideLoading();
                            // Same success rule as WeChat, but a failure shows a fixed message
                            // instead of the server's.
                            if (response.getCode() == 200 && response.getData() != null) {
                                mView.onResponseAliRechargeData("AliPay", response.getData());
                            } else {
                                ToastUtil.getInstance().show((BanlanceRechargeActivity) mView, "生成订单信息失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        }else {
            mView.hideLoading();
            ToastUtil.getInstance().show((BanlanceRechargeActivity) mView,"网络未连接");
        }
    }

    @Override
    public void loadUserData(String token) {
        if (NetworkUtil.isNetworkAvailable((BanlanceRechargeActivity) mView)) {
            // Runs without a loading indicator; onSubscribe and onComplete do nothing.
            ApiProvide.objApi().doGetUserInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanUserInfoResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(WanUserInfoResponse response) {
                    // Success needs only code 200, so a null data field is still passed to the
                    // view.
                    if (response != null && response.getCode() == 200) {
                        mView.onResponseUserInfoBean("Success", response.getData());
                    } else {
                        ToastUtil.getInstance().show((BanlanceRechargeActivity) mView, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the order calls, a transport error here shows a generic failure
                    // toast.
                    ToastUtil.getInstance().show((BanlanceRechargeActivity) mView, "请求失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            ToastUtil.getInstance().show((BanlanceRechargeActivity) mView,"网络未连接");
        }
    }

    @Override
    public void doApplyBalance(String money, final String payWay, String token) {
        // This is the only method that returns silently when no view is attached.
        if (null == mView){
            return;
        }
        if (NetworkUtil.isNetworkAvailable((BanlanceRechargeActivity) mView)) {
            // Arguments go to the API in the order pay way, token, money, which differs from this
            // method's own parameter order.
            ApiProvide.objApi().doApplyBalance(payWay, token,money).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanApplyBalanceResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Each callback checks the view again before using it.
                    if (mView != null){
                        mView.showLoading();
                    }
                }

                @Override
                public void onNext(WanApplyBalanceResponse response) {
                    if (mView == null){
                        return;
                    }
                    mView.hideLoading();
                    if (response != null && response.getCode() == 200 && response.getData() != null) {
                        // Passes the final payWay captured from the call and the full response.
                        mView.onResponseApply(payWay, response);
                    } else {
                        // Falls back to a fixed text when the server message is null or empty,
                        // since TextUtils.isEmpty treats both as empty.
                        ToastUtil.getInstance().show((BanlanceRechargeActivity) mView, TextUtils.isEmpty(response.getMsg()) ? "请求异常" : response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors clear the indicator without telling the user.
                    if (mView != null){
                        mView.hideLoading();
                    }
                }

                @Override
                public void onComplete() {
                    if (mView != null){
                        mView.hideLoading();
                    }
                }
            });
        }else {
            if (null == mView){
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show((BanlanceRechargeActivity) mView,"网络未连接");
        }
    }
}
