/*
 * Drives the month-card screen by fetching card info, claiming the card's coupon, buying the card,
 * checking a recharge's status and refreshing the stored balance and phone number. Each public
 * method first checks connectivity, then sends one API request that runs on the IO scheduler and
 * is observed on the Android main thread. Results go back to the view through its callbacks, and
 * failures usually appear as a toast. The only shared state is the single view reference. That
 * view must be a ComCardFragment, because every method casts it to reach the host activity for the
 * network check and for toasts.
 */
package com.rallabex.wmenggame.Activity.benefitAbout.fragment.ComCard;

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

public class ComCardPresenter implements FragmentContract.presenter {

    /**
     * Assigned only in the constructor, so the null checks in the callbacks below only matter if
     * the constructor was given null.
     */
    private FragmentContract.view mView;

    public ComCardPresenter(FragmentContract.view mView) {
        this.mView = mView;
    }

    @Override
    public void checkUserData(String token,final boolean isShowLoading) {
        if(NetworkUtil.isNetworkAvailable(((ComCardFragment)mView).getActivity())){
            ApiProvide.objApi()
                    .doGetMonthCardInfo(token,"MONTH_CARD")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetMonthCardInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if(isShowLoading){
                                mView.showLoading();
                            }
                        }
                        @Override
                        public void onNext(WanGetMonthCardInfoResponse response) {
                            if(mView == null){
                                return;
                            }
                            mView.hideLoading();
                            // Success needs both a code of 200 and non-null data. A 200 response
                            // with null data falls through to the toast and shows whatever message
                            // the server sent.
                            if(response.getCode() == 200 && mView != null && response.getData() != null){
                                // The first argument is an empty string here, while the coupon
                                // path passes "success"; view code that checks this tag must
                                // expect both.
                                mView.onResponseInfoData("",response.getData());
                            }else{
                                ToastUtil.getInstance().show(((ComCardFragment) mView).getActivity(),response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport or parse error only hides the indicator, so the user
                            // sees no message for this request.
                            mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext, so hideLoading runs twice on a normal
                            // response; the view must tolerate repeated calls.
                            mView.hideLoading();
                        }
                    });
        }else{
            if(mView == null){
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show(((ComCardFragment) mView).getActivity(),"网络未连接");
        }

    }

    @Override
    public void doGetMonthCardCoupon(String token) {
        // Unlike checkUserData, this request always shows the loading indicator.
        if(NetworkUtil.isNetworkAvailable(((ComCardFragment)mView).getActivity())){
            ApiProvide.objApi()
                    .doGetMonthCardCoupon(token,"MONTH_CARD")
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
                            // The same success rule applies as for card info: code 200 and
                            // non-null data, otherwise the server message is toasted.
                            if(response.getCode() == 200 && mView != null && response.getData() != null){
                                mView.onResponseGetMonthCard("success",response.getData());
                            }else{
                                ToastUtil.getInstance().show(((ComCardFragment)mView).getActivity(),response.getMsg());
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
        }else{
            mView.hideLoading();
            ToastUtil.getInstance().show(((ComCardFragment) mView).getActivity(),"网络未连接");
        }

    }

    @Override
    public void doBuyMonthCard(final String payWay, String token, String goodId) {
        if(NetworkUtil.isNetworkAvailable(((ComCardFragment)mView).getActivity())){
            ApiProvide.objApi()
                    .doBuyMonthCard(token,payWay,"MONTH_CARD",goodId)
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
                            // On success the whole response and the chosen payWay go to the view,
                            // so the view can continue with whichever payment channel was picked.
                            if(response != null && response.getCode() == 200){
                                mView.onResponseCommonPay("success",payWay,response);
                            }else{
                                // Failures produce a toast only when paying by "balance" and the
                                // server message is non-empty. Every other pay way fails here with
                                // no visible message.
                                if("balance".equals(payWay)){
                                    if(!TextUtils.isEmpty(response.getMsg())){
                                        ToastUtil.getInstance().show(((ComCardFragment)mView).getActivity(),response.getMsg());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            // This is the only onError in the class that shows a toast to the
                            // user.
                            ToastUtil.getInstance().show(((ComCardFragment) mView).getActivity(),"请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        }else{
            mView.hideLoading();
            ToastUtil.getInstance().show(((ComCardFragment)mView).getActivity(),"网络未连接");
        }
    }

    @Override
    public void doCheckRechargeStatus(String rechargeNo) {
        if(NetworkUtil.isNetworkAvailable(((ComCardFragment) mView).getActivity())){
            ApiProvide.objApi()
                    .doGetRechargeStatus(rechargeNo,WanConstant.Type_MONTH_CARD)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanRechargeStatusResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanRechargeStatusResponse response) {
                            if(mView == null){
                                return;
                            }
                            mView.hideLoading();
                            // This response's code is compared as a string against "200", unlike
                            // the integer comparisons elsewhere. An empty or null code counts as
                            // failure.
                            if(!TextUtils.isEmpty(response.getCode()) && "200".equals(response.getCode())){
                                // The view is told "alipay" as the channel for every successful
                                // status check, regardless of the payment method actually used.
                                mView.onResponseCommon("alipay","success");
                            }else{
                                ToastUtil.getInstance().show(((ComCardFragment) mView).getActivity(),response.getMsg());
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
        }else{
            if(mView == null){
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show(((ComCardFragment) mView).getActivity(),"网络未连接");
        }
    }

    @Override
    public void loadUserData(String token) {
        // Refreshes the cached user fields in the background with no loading indicator. Every
        // callback except onNext does nothing, so errors pass silently.
        if(NetworkUtil.isNetworkAvailable(((ComCardFragment)mView).getActivity())){
            ApiProvide.objApi()
                    .doGetUserInfo(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUserInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanUserInfoResponse response) {
                            if(response != null && response.getCode() == 200){
                                UserInfoBean userInfoBean = response.getData();
                                if(userInfoBean != null){
                                    // A null or empty account is stored as "0.00", while a value
                                    // such as "12.50" is stored unchanged, so readers of this key
                                    // always get a non-empty string.
                                    WanCommonSharedPUtil.getInstance(((ComCardFragment)mView).getActivity()).setValue(WanConstant.SPKEY_MyBanlance,TextUtils.isEmpty(userInfoBean.getAccount()) == true ? "0.00" : userInfoBean.getAccount());
                                    // A missing phone is stored as an empty string, which
                                    // overwrites any previously cached number.
                                    WanCommonSharedPUtil.getInstance(((ComCardFragment)mView).getActivity()).setValue(WanConstant.SPKEY_User_Phone,TextUtils.isEmpty(userInfoBean.getPhone()) == true ? "" : userInfoBean.getPhone());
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
        }else{
            if(mView == null){
                return;
            }
            // No hideLoading is called on this path because this method never shows the indicator.
            ToastUtil.getInstance().show(((ComCardFragment)mView).getActivity(),"网络未连接");
        }
    }
}
