/*
 * Sends the network requests for the HIGH_MONTH_CARD screen and hands the results back to a view.
 * Every public method first checks connectivity through the view's activity and shows a fixed
 * toast when offline. Otherwise it runs an ApiProvide call on the io scheduler and observes the
 * result on the main thread. Results reach the view through showLoading, hideLoading and its
 * onResponse callbacks, except loadUserData, which writes into shared preferences instead. The
 * single view field is the only shared state, and it must be a SeniorCardFragment because each
 * method casts it to reach the activity.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.SeniorCard;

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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SeniorCardPresenter implements FragmentContract.presenter{
    /**
     * Set once in the constructor and read again whenever a callback fires, so the view must stay
     * usable until each request it started has finished.
     */
    private FragmentContract.view mView;

    public SeniorCardPresenter(FragmentContract.view view){
        mView=view;
    }

    @Override
    public void loadUserData(String token) {
        //获取用户数据
        if (NetworkUtil.isNetworkAvailable(((SeniorCardFragment)mView).getActivity())) {
            // This request shows no loading indicator; a transport error or a non-200 code leaves
            // the stored preference values as they were.
            ApiProvide.objApi().doGetUserInfo(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUserInfoResponse>() {
                        // The Disposable is not kept, so nothing in this class can cancel a
                        // request once it has started.
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanUserInfoResponse response) {
                            // Here the code is an int, so success means exactly 200.
                            if(response!=null&&response.getCode()==200) {
                                UserInfoBean userInfoBean=response.getData();
                                if(userInfoBean!=null){
                                    // An empty or null account is stored as "0.00"; for example,
                                    // an account of "" is saved as "0.00".
                                    WanCommonSharedPUtil.getInstance(((SeniorCardFragment) mView).getActivity()).setValue(WanConstant.SPKEY_MyBanlance,TextUtils.isEmpty(userInfoBean.getAccount())?"0.00":userInfoBean.getAccount());
                                    // A missing phone is written as an empty string, replacing any
                                    // phone stored before.
                                    WanCommonSharedPUtil.getInstance(((SeniorCardFragment) mView).getActivity()).setValue(WanConstant.SPKEY_User_Phone,TextUtils.isEmpty(userInfoBean.getPhone())?"":userInfoBean.getPhone());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {
            //提示没有网络
            if(mView==null){
                return;
            }
            // When offline, no request is made and no preference changes; only the toast is shown.
            ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(),"\u7f51\u7edc\u672a\u8fde\u63a5");
        }
    }

    @Override
    public void doCheckRechargeStatus(String orderId) {
        if (NetworkUtil.isNetworkAvailable(((SeniorCardFragment) mView).getActivity())) {
            // WanConstant.Type_MONTH_CARD is passed with the order id so that the status lookup is
            // typed as a month-card order.
            Observable<WanRechargeStatusResponse> ob = ApiProvide.objApi().doGetRechargeStatus(orderId, WanConstant.Type_MONTH_CARD);
            ob.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanRechargeStatusResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The indicator shown here is hidden again in onNext, onError and
                            // onComplete.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanRechargeStatusResponse response) {
                            if(mView==null){
                                return;
                            }
                            mView.hideLoading();
                            // In this response the code is a String, so success needs the exact
                            // text "200"; a code of "0" or null goes to the toast branch.
                            if (!TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())) {
                                // Success is reported under the fixed labels "alipay" and
                                // "success", because this method has no pay-way parameter to pass
                                // on.
                                mView.onResponseCommon("alipay", "success");
                            } else {
                                ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows a successful onNext, which has already hidden the
                            // indicator, so the view's hideLoading must tolerate repeated calls.
                            mView.hideLoading();
                        }
                    });
        }else {
            //提示没有网络
            if(mView==null){
                return;
            }
            // Hides any indicator left over from an earlier request before showing the offline
            // toast.
            mView.hideLoading();
            ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(),"\u7f51\u7edc\u672a\u8fde\u63a5");
        }
    }

    @Override
    public void doGetMonthCardCoupon(String token) {
        //获取优惠券
        if (NetworkUtil.isNetworkAvailable(((SeniorCardFragment) mView).getActivity())) {
            // The tier literal "HIGH_MONTH_CARD" also appears in doBuyMonthCard and checkUserData,
            // so the three calls only stay on the same tier if they are changed together.
            ApiProvide.objApi().doGetMonthCardCoupon(token,"HIGH_MONTH_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetMonthCardResponse response) {
                            mView.hideLoading();
                            // Success needs code 200 and non-null data; for example, code 200 with
                            // null data shows the server message as a toast instead.
                            if (response.getCode() == 200 && mView != null && response.getData() != null) {
                                mView.onResponseGetMonthCard("success", response.getData());
                            } else {
                                ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                             // Runs after onNext on success, so hideLoading is called twice on
                             // that path.
                             mView.hideLoading();
                        }
                    });
        }else {
            //提示没有网络
            mView.hideLoading();
            ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(),"\u7f51\u7edc\u672a\u8fde\u63a5");
        }
    }

    @Override
    public void doBuyMonthCard(String payWay, String token, String couponId) {
        if (NetworkUtil.isNetworkAvailable(((SeniorCardFragment) mView).getActivity())) {
            // The API's argument order is token, payWay, tier, couponId, which differs from this
            // method's parameter order; couponId is forwarded exactly as given.
            ApiProvide.objApi().doBuyMonthCard(token,payWay,"HIGH_MONTH_CARD",couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonPayResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanCommonPayResponse response) {
                            mView.hideLoading();
                            if(response!=null&&response.getCode()==200) {
                                // payWay and the whole response go to the view, which decides how
                                // payment continues.
                                mView.onResponseCommonPay("success", payWay, response);
                            }else {
                                // On a non-200 code only balance payments with a non-empty message
                                // show a toast; other pay ways, or an empty message, end with just
                                // the indicator hidden.
                                if("balance".equals(payWay)&&!TextUtils.isEmpty(response.getMsg())) {
                                    ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(), response.getMsg());
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            // Unlike the other requests in this class, a transport error here also
                            // shows a fixed failure toast.
                            ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        }else {
            //提示没有网络
            mView.hideLoading();
            // The offline path hides the indicator and toasts; no purchase request is sent.
            ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(),"\u7f51\u7edc\u672a\u8fde\u63a5");
        }
    }

    @Override
    public void checkUserData(String token, boolean isShowLoading) {
        if (NetworkUtil.isNetworkAvailable(((SeniorCardFragment) mView).getActivity())) {
            // Requests the card info for the same tier as the coupon and purchase calls.
            ApiProvide.objApi().doGetMonthCardInfo(token, "HIGH_MONTH_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // isShowLoading only decides whether the indicator is shown; every
                            // outcome below still calls hideLoading, so a silent refresh also runs
                            // those calls.
                            if (isShowLoading)
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetMonthCardInfoResponse response) {
                            if(mView==null){
                                return;
                            }
                            mView.hideLoading();
                            // Needs int code 200 and non-null data, as in doGetMonthCardCoupon;
                            // any other result shows the server message.
                            if (response.getCode() == 200 && mView != null && response.getData() != null) {
                                // The first argument is empty here, where the other success
                                // callbacks pass "success"; the data object is forwarded as
                                // received.
                                mView.onResponseInfoData("", response.getData());
                            } else {
                                ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(), response.getMsg());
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
            //提示没有网络
            if(mView==null){
                return;
            }
            // Offline, the indicator is hidden whether or not it was shown, matching the online
            // paths.
            mView.hideLoading();
            ToastUtil.getInstance().show(((SeniorCardFragment) mView).getActivity(), "\u7f51\u7edc\u672a\u8fde\u63a5");
        }
    }
}
