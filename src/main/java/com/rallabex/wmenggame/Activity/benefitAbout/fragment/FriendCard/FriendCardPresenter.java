/*
 * Runs the week-card screen's server requests and hands the results back to its view: loading card
 * info, claiming a card, buying one, checking recharge status and loading the user's profile. Each
 * public method checks connectivity using the fragment's Activity. If online, it sends a request
 * through ApiProvide, running it on the RxJava io scheduler and delivering callbacks on the
 * Android main thread. Those callbacks toggle the view's loading indicator and pass successes to
 * the view or toast the server message. The only state the methods share is mView and the
 * userPhone string that loadUserData fills in.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.FriendCard;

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

public class FriendCardPresenter implements FragmentContract.presenter {
    /**
     * Every method casts this view to FriendCardFragment to reach its Activity, so a view of any
     * other type throws ClassCastException on the first call.
     */
    private FragmentContract.view mView;
    /**
     * Stays empty until loadUserData gets a code-200 response carrying user data. The same phone
     * is also written to shared preferences.
     */
    public String userPhone = "";

    public FriendCardPresenter(FragmentContract.view mView) {
        this.mView = mView;

    }


    //查询周卡信息
    @Override
    public void checkUserData(String orgin, boolean is_show_loading) {
        // When the device is offline no request is sent; the else branch hides loading and shows a
        // "not connected" toast instead.
        if (NetworkUtil.isNetworkAvailable(((FriendCardFragment) mView).getActivity())) {
            // Subscribing on io keeps the network call off the UI thread, and observing on
            // mainThread lets the callbacks touch the view directly.
            ApiProvide
                    .objApi()
                    .doGetMonthCardInfo(orgin, "WEEK_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Only this request can skip the loading indicator. The hideLoading
                            // calls below run whether or not it was shown.
                            if (is_show_loading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetMonthCardInfoResponse value) {
                            // Stops before any view call if the view reference is null when the
                            // response arrives.
                            if (mView == null) return;
                            mView.hideLoading();
                            // Success needs both code 200 and non-null data. For example, code 200
                            // with null data falls to the else branch and toasts the server
                            // message.
                            if (value.getCode() == 200 && mView != null &&
                                    value.getData() != null) {
                                // Passes an empty tag, whereas the claim request passes "success".
                                mView.onResponseInfoData("", value.getData());
                            } else {
                                ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), value.getMsg());

                            }
                        }

                        // Errors only clear the loading state here; no message is shown to the
                        // user.
                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                        }

                        // onNext already hid loading, so a normal run calls hideLoading twice; the
                        // view must tolerate repeated hides.
                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            // The offline path also returns early if the view is null.
            if (mView == null) return;
            mView.hideLoading();
            ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), "网络未连接");
        }
    }


    //领取周卡
    @Override
    public void doGetMonthCardCoupon(String orgin) {
        // Claiming a card follows the same online check and threading as the info query, but
        // always shows loading on subscribe.
        if (NetworkUtil.isNetworkAvailable(((FriendCardFragment) mView).getActivity())) {
            ApiProvide
                    .objApi()
                    .doGetMonthCardCoupon(orgin, "WEEK_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetMonthCardResponse value) {
                            mView.hideLoading();
                            // Same success rule as the info query: code 200 plus non-null data,
                            // otherwise the server message is toasted.
                            if (value.getCode() == 200 && mView != null &&
                                    value.getData() != null) {
                                // The "success" tag lets the view tell this callback apart from
                                // other results.
                                mView.onResponseGetMonthCard("success", value.getData());
                            } else {
                                ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), value.getMsg());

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
            ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    /**
     * The API takes origin first and pay_way second, the reverse of this method's parameters. The
     * card type is fixed to "WEEK_CARD", and code is forwarded unchanged.
     */
    @Override
    public void doBuyMonthCard(String pay_way, String origin, String code) {
        if (NetworkUtil.isNetworkAvailable(((FriendCardFragment) mView).getActivity())) {
            ApiProvide
                    .objApi()
                    .doBuyMonthCard(origin, pay_way, "WEEK_CARD", code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonPayResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanCommonPayResponse value) {
                            mView.hideLoading();

                            // On code 200 the whole response goes to the view together with
                            // pay_way, so the view can continue according to the chosen payment
                            // method.
                            if (value != null && value.getCode() == 200) {
                                mView.onResponseCommonPay("success", pay_way, value);
                            } else {
                                // A failed response is toasted only for the "balance" pay way with
                                // a non-empty message. Other pay ways fail here without any
                                // message.
                                if ("balance".equals(pay_way) && !TextUtils.isEmpty(value.getMsg())) {
                                    ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), value.getMsg());
                                }
                            }
                        }

                        // Unlike the other requests, a transport error here also shows a generic
                        // request-failed toast.
                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    @Override
    public void doCheckRechargeStatus(String origin) {
        if (NetworkUtil.isNetworkAvailable(((FriendCardFragment) mView).getActivity())) {
            // Recharge status is queried with WanConstant.Type_MONTH_CARD rather than the
            // "WEEK_CARD" literal used by the other card requests.
            ApiProvide
                    .objApi()
                    .doGetRechargeStatus(origin, WanConstant.Type_MONTH_CARD)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanRechargeStatusResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanRechargeStatusResponse value) {
                            if (mView == null) return;
                            mView.hideLoading();
                            // The code is a String in this response. "200" counts as success,
                            // while null, empty or any other value toasts the server message.
                            if (!TextUtils.isEmpty(value.getCode()) && "200".equals(value.getCode())) {
                                // Reports success to the view with the fixed "alipay" tag,
                                // whatever pay way was used for the purchase.
                                mView.onResponseCommon("alipay", "success");
                            } else {
                                ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), value.getMsg());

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
            if (mView == null) return;
            mView.hideLoading();
            ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), "网络未连接");
        }
    }

    /**
     * Loads the profile in the background: no loading indicator, and failures are silent apart
     * from the offline toast.
     */
    @Override
    public void loadUserData(String origin) {
        if (NetworkUtil.isNetworkAvailable(((FriendCardFragment) mView).getActivity())) {
            ApiProvide
                    .objApi()
                    .doGetUserInfo(origin)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUserInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanUserInfoResponse value) {
                            // Nothing is stored unless the code is 200 and the data is present;
                            // the earlier cached values and userPhone stay as they were.
                            if (value != null && value.getCode() == 200) {
                                UserInfoBean userData = value.getData();
                                if (userData != null) {
                                    // An empty account is stored as "0.00", so readers of the
                                    // balance key get a formatted zero instead of an empty string.
                                    WanCommonSharedPUtil
                                            .getInstance(((FriendCardFragment) mView).getActivity())
                                            .setValue(WanConstant.SPKEY_MyBanlance, TextUtils.isEmpty(userData.getAccount()) ? "0.00" : userData.getAccount());
                                    // An empty phone is stored as "", which replaces any phone
                                    // number cached earlier.
                                    WanCommonSharedPUtil
                                            .getInstance(((FriendCardFragment) mView).getActivity())
                                            .setValue(WanConstant.SPKEY_User_Phone, TextUtils.isEmpty(userData.getPhone()) ? "" : userData.getPhone());
                                    // Keeps the phone in memory so callers can read it without
                                    // going back to shared preferences.
                                    userPhone = TextUtils.isEmpty(userData.getPhone())? "": userData.getPhone();

                                }
                            }
                        }

                        // Errors are ignored entirely, and userPhone keeps its previous value.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline, this method only toasts, since it never showed a loading indicator.
            if (mView == null) return;
            ToastUtil.getInstance().show(((FriendCardFragment) mView).getActivity(), "网络未连接");
        }
    }
}
