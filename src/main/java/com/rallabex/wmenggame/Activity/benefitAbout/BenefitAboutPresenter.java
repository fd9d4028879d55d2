/*
 * Drives the benefit screen's two server calls, coupon sign-in info and sign-in, and hands their
 * results back to the view given at construction. Each call first checks connectivity, using the
 * view cast to BenefitAboutActivity. It then runs the request on the IO scheduler and delivers
 * callbacks on the main thread. A reply with code 200 and non-null data goes to the matching view
 * callback. Any other reply shows the server's message as a toast. Loading is hidden on every
 * ending: data, error, completion, or no network.
 */
package com.rallabex.wmenggame.Activity.benefitAbout;

import com.rallabex.wmenggame.data.response.WanGetCouponSignInfoResponse;
import com.rallabex.wmenggame.data.response.WanSignInResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BenefitAboutPresenter implements BenefitContract.presenter {

    /**
     * Set once in the constructor; every callback below calls into it on the main thread.
     */
    private BenefitContract.view mView;

    public BenefitAboutPresenter(BenefitContract.view view) {
        this.mView = view;
    }

    @Override
    public void doSendDeviceNo(String deviceNo) {
    }


    @Override
    public void checkUserData(String uid, boolean isShowLoading) {
        // The view doubles as the Context for the connectivity check and the toasts, so a view
        // that is not a BenefitAboutActivity throws ClassCastException here.
        if (NetworkUtil.isNetworkAvailable((BenefitAboutActivity) mView)) {
            ApiProvide.objApi().doGetCouponSignInfo(uid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetCouponSignInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // With isShowLoading false no spinner appears, yet hideLoading still
                            // runs on each outcome below.
                            if (isShowLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetCouponSignInfoResponse value) {
                            mView.hideLoading();
                            // Success needs all three conditions; e.g. code 200 with null data
                            // falls to the else branch and toasts getMsg().
                            if (value.getCode() == 200 && mView != null && value.getData() != null) {
                                // The type argument is an empty string here, while the sign-in
                                // path passes "success".
                                mView.onResponseInfoData("", value.getData());
                            } else {
                                ToastUtil.getInstance().show((BenefitAboutActivity) mView, value.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is dropped after hiding the spinner; the view gets no
                            // callback and no toast.
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            // On success onComplete follows onNext, so hideLoading runs twice for
                            // one request.
                            mView.hideLoading();
                        }
                    });
        } else {
            // No request is made without network; the view still gets hideLoading and a fixed
            // toast message.
            mView.hideLoading();
            ToastUtil.getInstance().show((BenefitAboutActivity) mView, "网络未连接");
        }

    }

    @Override
    public void doSignIn(String uuid) {
        if (NetworkUtil.isNetworkAvailable((BenefitAboutActivity) mView)) {
            ApiProvide.objApi().doSignIn(uuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanSignInResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Unlike checkUserData, sign-in shows the spinner unconditionally.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanSignInResponse value) {
                            mView.hideLoading();
                            if (value.getCode() == 200 && mView != null && value.getData() != null) {
                                // The view receives the type tag "success" for a completed
                                // sign-in.
                                mView.onResponseSignIn("success", value.getData());
                            } else {
                                ToastUtil.getInstance().show((BenefitAboutActivity) mView, value.getMsg());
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
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show((BenefitAboutActivity) mView, "网络未连接");
        }
    }
}
