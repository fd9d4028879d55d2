/*
 * Sends supreme month card requests through ApiProvide and reports each outcome back to the
 * fragment view. Each request runs on the io scheduler and its callbacks run on the main thread.
 * Each public method first checks the network through the view's activity and shows a "网络未连接"
 * toast when offline. Results go to the matching view callback: card info, saved user data, a
 * coupon claim, a purchase, or a recharge status check. The only shared state is the view
 * reference set in the constructor.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.SuperCard;

import android.text.TextUtils;

import com.rallabex.wmenggame.Activity.benefitAbout.fragment.FragmentContract;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.data.response.WanCommonPayResponse;
import com.rallabex.wmenggame.data.response.WanGetMonthCardInfoResponse;
import com.rallabex.wmenggame.data.response.WanGetMonthCardResponse;
import com.rallabex.wmenggame.data.response.WanRechargeStatusResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SuperCardPresenter implements FragmentContract.presenter {

    /**
     * Cast to SuperCardFragment throughout to reach its activity for network checks, toasts and
     * preferences, so the constructor must receive that fragment or each method fails with a
     * ClassCastException.
     */
    private FragmentContract.view mView;

    public SuperCardPresenter(FragmentContract.view view) {
        mView = view;
    }

    /**
     * 初始化数据（查询是否购买月卡以及相关联数据）
     *
     * @param isShowLoading 是否显示loading状态
     */
    @Override
    public void checkUserData(String userId, boolean isShowLoading) {
        // Offline, no request is made; the else branch only hides loading and shows a toast.
        if (NetworkUtil.isNetworkAvailable(((SuperCardFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetMonthCardInfo(userId, "SUPREME_MONTH_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Loading appears only when the caller asks for it, but onNext,
                            // onError and onComplete hide it either way.
                            if (isShowLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetMonthCardInfoResponse bean) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // A non-200 code or a null data object stops here and shows the server
                            // message; for example, code 500 with msg "x" shows a "x" toast and
                            // never calls onResponseInfoData.
                            if (bean.getCode() != 200 || mView == null || bean.getData() == null) {
                                ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), bean.getMsg());
                                return;
                            }
                            // The empty tag is what the view receives for a successful card info
                            // load.
                            mView.onResponseInfoData("", bean.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport error only clears loading; no message is shown for this
                            // request.
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            // For a successful response, hideLoading runs both in onNext and here.
                            mView.hideLoading();
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    @Override
    public void loadUserData(String userId) {
        // Runs without any loading indicator, and the view gets no callback; the only effect is
        // writing to shared preferences.
        if (NetworkUtil.isNetworkAvailable(((SuperCardFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetUserInfo(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUserInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanUserInfoResponse userInfoResponse) {
                            // A null response or a non-200 code returns quietly, so the stored
                            // values from an earlier load stay as they were.
                            if (userInfoResponse == null || userInfoResponse.getCode() != 200) {
                                return;
                            }
                            UserInfoBean data = userInfoResponse.getData();
                            if (data == null) {
                                return;
                            }
                            //存入用户信息
                            WanCommonSharedPUtil.getInstance(((SuperCardFragment) mView).getActivity()).setValue(WanConstant.SPKEY_MyBanlance, TextUtils.isEmpty(data.getAccount()) ? "0.00" : data.getAccount());
                            // A null or empty phone is stored as an empty string, just as the line
                            // above stores "0.00" for a null or empty account.
                            WanCommonSharedPUtil.getInstance(((SuperCardFragment) mView).getActivity()).setValue(WanConstant.SPKEY_User_Phone, TextUtils.isEmpty(data.getPhone()) ? "" : data.getPhone());
                        }

                        // Failures are silent here and leave the stored balance and phone
                        // untouched.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    /**
     * 领取月卡优惠券
     */
    @Override
    public void doGetMonthCardCoupon(String userId) {
        if (NetworkUtil.isNetworkAvailable(((SuperCardFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetMonthCardCoupon(userId, "SUPREME_MONTH_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Unlike checkUserData, this always shows loading when the request
                            // starts.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetMonthCardResponse bean) {
                            mView.hideLoading();
                            // Same rule as the card info check: a non-200 code or missing data
                            // shows the server message, and only a full success reaches the view
                            // with the "success" tag.
                            if (bean.getCode() != 200 || mView == null || bean.getData() == null) {
                                ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), bean.getMsg());
                                return;
                            }
                            mView.onResponseGetMonthCard("success", bean.getData());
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
            // The offline branch hides loading even though none was shown for this call.
            mView.hideLoading();
            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    /**
     * 购买月卡
     */
    @Override
    public void doBuyMonthCard(String payCode, String userId, String copons) {
        if (NetworkUtil.isNetworkAvailable(((SuperCardFragment) mView).getActivity())) {
            // The caller's payment code and coupon are sent with the fixed card type, and the same
            // payCode is handed back to the view on success.
            ApiProvide.objApi().doBuyMonthCard(userId, payCode, "SUPREME_MONTH_CARD", copons)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonPayResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanCommonPayResponse bean) {
                            mView.hideLoading();
                            // On failure a toast appears only for the "balance" payment code with
                            // a non-empty message; for example, code 400 with payCode "balance"
                            // shows the message, while any other payCode returns with no feedback.
                            if (bean == null || bean.getCode() != 200) {
                                if ("balance".equals(payCode)) {
                                    if (!TextUtils.isEmpty(bean.getMsg())) {
                                        ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), bean.getMsg());
                                    }
                                }
                                return;
                            }
                            // The whole pay response is passed on, so the view can use its
                            // contents for the chosen payment code.
                            mView.onResponseCommonPay("success", payCode, bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            // This is the only request in the class that shows a toast on a
                            // transport error.
                            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    @Override
    public void doCheckRechargeStatus(String orderId) {
        if (NetworkUtil.isNetworkAvailable(((SuperCardFragment) mView).getActivity())) {
            // The order type comes from WanConstant.Type_MONTH_CARD, not from the card type string
            // used by the other requests.
            ApiProvide.objApi().doGetRechargeStatus(orderId, WanConstant.Type_MONTH_CARD)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanRechargeStatusResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanRechargeStatusResponse bean) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // The code here is a string, and only an exact "200" counts as paid;
                            // success always reaches the view as ("alipay", "success"), whatever
                            // payment method was used.
                            if (!TextUtils.isEmpty(bean.getCode()) && "200".equals(bean.getCode())) {
                                mView.onResponseCommon("alipay", "success");
                                return;
                            }
                            // Any other code, including an empty one, shows the server message and
                            // makes no view callback.
                            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), bean.getMsg());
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
            if (mView == null) {
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show(((SuperCardFragment) mView).getActivity(), "网络未连接");
        }
    }

}
