/*
 * Drives the game recharge screen. Each request method checks connectivity, sends one call through
 * ApiProvide on an IO thread, and delivers the result on the main thread to the view, tagged with
 * an outcome string. The view must be a RechargeActivity, because it is cast to one for context,
 * toasts and starting activities. The payment methods bracket their requests with showLoading and
 * hideLoading. Account checks debounce their error toasts through a shared timer and the
 * accountErrorTips field. User info is written to shared preferences rather than passed to the
 * view. getGameDiscountInfo and getUserHistoryAccount replace the stored view, so later calls use
 * the view passed last.
 */
package com.rallabex.wmenggame.Activity.recharge;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.rechargeDetail.RechargeDetailActivity;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.data.response.WanAliRechargeResponse;
import com.rallabex.wmenggame.data.response.WanCalculateMoneyResponse;
import com.rallabex.wmenggame.data.response.WanCheckGameAccResponse;
import com.rallabex.wmenggame.data.response.WanGameDiscountResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;
import com.rallabex.wmenggame.data.response.WanHistoryAccountResponse;
import com.rallabex.wmenggame.data.response.WanRechargeStatusResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;
import com.rallabex.wmenggame.data.response.WanWxRechargeResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter implements RechargeContract.presenter {

    /**
     * Receives every result and is cast to RechargeActivity wherever a Context is needed. It is
     * reassigned by getGameDiscountInfo and getUserHistoryAccount.
     */
    private RechargeContract.view mView;
    /**
     * Built in the constructor; getCanUseCouponList rebuilds it if it is null before reading the
     * user UUID.
     */
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Debounce timer for account-check error toasts: it runs 1500 ms with 300 ms ticks and shows
     * only the message still pending when it finishes. Example: failures at 0 ms and 500 ms
     * restart it, so a single toast with the second message appears near 2000 ms.
     */
    private CountDownTimer timer = new CountDownTimer(1500, 300) {
        @Override
        public void onTick(long l) {
            // Marks the countdown as running, so doChechGameAccount cancels and restarts it
            // instead of starting it fresh.
            isCountDownFinish = false;
        }

        @Override
        public void onFinish() {
            // Toasts only if a message is still pending, then clears it so that a later finish
            // without a new failure shows nothing.
            isCountDownFinish = true;
            RechargeActivity rechargeActivity = (RechargeActivity) mView;
            if (rechargeActivity != null && !TextUtils.isEmpty(accountErrorTips)) {
                ToastUtil.getInstance().show(rechargeActivity, accountErrorTips);
                accountErrorTips = "";
            }
        }
    };
    /**
     * True while no countdown is running; it starts true so that the first failure simply starts
     * the timer.
     */
    private boolean isCountDownFinish = true;
    /**
     * Latest error message waiting for the timer to finish; empty means there is nothing to show.
     */
    private String accountErrorTips = "";

    /**
     * Keeps the view and builds the preferences helper from it; the cast throws ClassCastException
     * if the view is not a RechargeActivity.
     */
    public RechargePresenter(RechargeContract.view view) {
        mView = view;
        sharedPrefUtil = new WanSharedPrefUtil((RechargeActivity) mView);
    }

    /**
     * Asks the server whether the game account is valid. It reports "ok" on code 200, "error" with
     * the response on any other code, and "error" with null on a transport failure. When
     * isInputCheck is false, a failure also queues its message for a debounced toast; input-driven
     * checks report the error only to the view. With no network it toasts and returns without any
     * callback.
     */
    @Override
    public void doChechGameAccount(String accountId, String vipLevel, boolean isInputCheck) {
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        if (!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            return;
        }
        // The request runs on an IO thread and its callbacks run on the main thread, which the
        // toasts and view calls below need.
        ApiProvide.objApi().doCheckGameAcc(accountId, vipLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCheckGameAccResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WanCheckGameAccResponse s) {
                        Logger.e("SSSSSSS","==doChechGameAccount====="+"s="+s.toString());
                        if (s.getCode() == 200) {
                            mView.onResponseCheckGameAccData("ok",s);
                        } else {
                            mView.onResponseCheckGameAccData("error",s);
                            if (!isInputCheck) {
                                accountErrorTips = s.getMsg();
                                // A burst of failures yields one toast, because a running
                                // countdown is cancelled and started again from the full 1500 ms
                                // instead of finishing early.
                                if (isCountDownFinish) {
                                    timer.start();
                                    isCountDownFinish = false;
                                } else {
                                    timer.cancel();
                                    timer.start();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            mView.onResponseCheckGameAccData("error", null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Asks the server for the amount to pay for a product, with an optional coupon given by
     * redType and redId. An empty or zero rechargeType gets "fail" at once, with no request.
     * Success needs code 200 and non-null data. Any other reply gives "fail" with null plus a
     * toast of the server message, and transport errors give "fail" without a toast.
     */
    @Override
    public void doCalculateMoney(String rechargeType, String productId, String redType, String redId, String gameId) {
        if (TextUtils.isEmpty(rechargeType) || BigDecimalUtils.isNumEquals0(rechargeType)) {
            mView.onResponseCalculateMoneyData("fail", null);
            return;
        }
        // Offline, the view gets no "fail" callback, unlike the empty-input path above.
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        if (!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            if(mView != null) {
                ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            }
            return;
        }
        ApiProvide.objApi().doCalculateMoney(rechargeType, productId,redType, redId, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCalculateMoneyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WanCalculateMoneyResponse s) {
                        Logger.e("SSSSSSS","==WanCalculateMoneyResponse====="+"s="+s.toString());
                        if (mView==null) {
                            return;
                        }
                        if (s.getCode() == 200 && s.getData() != null) {
                            mView.onResponseCalculateMoneyData("success",s);
                        } else {
                            mView.onResponseCalculateMoneyData("fail",null);
                            ToastUtil.getInstance().show((RechargeActivity) mView, s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(mView != null) {
                            mView.onResponseCalculateMoneyData("fail", null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Creates a WeChat pay order. realPayAmount is not sent: it is only handed back to the view
     * with the payment data, and the server's order number becomes the callback tag. A non-200
     * code or missing data shows the server message and sends no callback.
     */
    @Override
    public void doWxRecharge(String productName, String realPayAmount, String orderNo, String productAmount,
                             String productPayDec, String payAccount, String callbackUrl, Long orderNameDec) {
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        if (!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            // Hides the loader on this early exit even though this method has not shown one yet,
            // so a loader already on screen is cleared.
            mView.hideLoading();
            ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            return;
        }
        ApiProvide.objApi().doWxRecharge(productName,orderNo,productAmount, productPayDec, payAccount,callbackUrl, orderNameDec)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanWxRechargeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loader is shown on subscription and hidden in onNext, onError and
                        // onComplete, so on success hideLoading runs twice.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanWxRechargeResponse s) {
                        mView.hideLoading();
                        if (s.getCode() == 200 && s.getData() != null) {
                            mView.onResponseWxRechargeData(s.getOrderNo(),s.getData(),realPayAmount);
                        } else {
                            ToastUtil.getInstance().show((RechargeActivity) mView, s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Creates an Alipay order from the order, product and coupon fields. realPayAmount is not
     * sent; it is only returned to the view, tagged "AliPay". On failure it toasts the server
     * message, or empty text when that message is missing. The loader follows the same show and
     * hide pattern as doWxRecharge.
     */
    @Override
    public void doAliRecharge(String orderNo, String realPayAmount, String productAmount, String gameAppName,
                              String orderDec, String had_Red_Value, String red_value, Long product_origin_price) {
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        if (!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            mView.hideLoading();
            ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            return;
        }
        ApiProvide.objApi().doAliRecharge(orderNo, productAmount, gameAppName,
                orderDec, had_Red_Value, red_value, product_origin_price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanAliRechargeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanAliRechargeResponse s) {
                        mView.hideLoading();
                        if (s.getCode() == 200 && s.getData() != null) {
                            mView.onResponseAliRechargeData("AliPay",s.getData(),realPayAmount);
                        } else {
                            ToastUtil.getInstance().show((RechargeActivity) mView, TextUtils.isEmpty(s.getMsg())?"":s.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });

    }

    /**
     * Pays from the account balance by sending the same argument layout as doAliRecharge through
     * the doWxRecharge endpoint, with amount in the first slot. Only the code is checked. On 200
     * the view gets onResponseCommonData with amount in the reduced-money slot and realPayAmount
     * passed through; no response data is read.
     */
    @Override
    public void doBalanceRecharge(String amount, String realPayAmount, String productAmount, String gameAppName,
                                  String orderDec, String had_Red_Value, String red_value, Long product_origin_price) {

        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        if (!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            mView.hideLoading();
            ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            return;
        }

        ApiProvide.objApi().doWxRecharge(amount, productAmount, gameAppName,
                orderDec, had_Red_Value, red_value, product_origin_price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanWxRechargeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanWxRechargeResponse wanWxRechargeResponse) {
                        mView.hideLoading();
                        if (wanWxRechargeResponse.getCode() == 200) { //注意这个，成功应该是200
                            mView.onResponseCommonData("WanWxRechargeResponse",amount,realPayAmount);
                        } else {
                            ToastUtil.getInstance().show((RechargeActivity) mView, wanWxRechargeResponse.getMsg());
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
    }

    /**
     * Asks whether an order has been paid and, if it has, opens the recharge detail screen for the
     * cached current recharge. The code is compared as the string "200", unlike the integer codes
     * in the other responses.
     */
    @Override
    public void doCheckRechargeStatus(String orderNo) {
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        if (!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            mView.hideLoading();
            ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            return;
        }
        // The cache is read before the request, so the detail screen shows the item cached at call
        // time. Without a cached item the method returns with no request, no loader change and no
        // callback.
        RechargeItemBean rechargeItemBean = WanCommonSharedPUtil.getInstance(rechargeActivity).getCurrentRechargeCache();
        if (rechargeItemBean == null) {
            return;
        }
        ApiProvide.objApi().doGetRechargeStatus(orderNo, WanConstant.Type_GAME_RECHARGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanRechargeStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanRechargeStatusResponse wanRechargeStatusResponse) {
                        mView.hideLoading();
                        if (!TextUtils.isEmpty(wanRechargeStatusResponse.getCode()) && "200".equals(wanRechargeStatusResponse.getCode())) {
                            // On success it reports the payment with the fixed label "Alipay" in
                            // the order-id slot and the cached real money as the amount. It then
                            // marks the cached item as in progress and passes it to the detail
                            // screen with from-tag "1".
                            mView.reportAfterPaySuccess("Alipay", String.valueOf(rechargeItemBean.getRealMoney()));
                            rechargeItemBean.setRechargeStatus("正在充值");
                            Intent intent = new Intent((RechargeActivity) mView, RechargeDetailActivity.class);
                            intent.putExtra("RechargeItem", rechargeItemBean);
                            intent.putExtra("RechargeFromTag", "1");
                            ((RechargeActivity) mView).startActivity(intent);
                        } else {
                            ToastUtil.getInstance().show((RechargeActivity) mView, wanRechargeStatusResponse.getMsg());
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
    }

    /**
     * 加载用户信息，缓存余额、手机号和VIP等级
     */
    @Override
    public void loadUserData(String gameAppName) {
        // Offline it only toasts; no request is sent and nothing in the cache changes.
        RechargeActivity rechargeActivity = (RechargeActivity)mView;
        if(!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            ToastUtil.getInstance().show(rechargeActivity, "网络未连接");
            return;
        }
        ApiProvide.objApi().doGetUserInfo(gameAppName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanUserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(WanUserInfoResponse wanUserInfoResponse)
                    {
                        // The cache is updated only by a 200 response with non-null data. The view
                        // gets no callback in either case.
                        if (wanUserInfoResponse != null && wanUserInfoResponse.getCode() == 200)
                        {
                            UserInfoBean userInfoBean = wanUserInfoResponse.getData();
                            if (userInfoBean != null)
                            {
                                // An empty balance is stored as "0.00" and an empty phone as an
                                // empty string.
                                WanCommonSharedPUtil.getInstance((RechargeActivity) mView).setValue(WanConstant.SPKEY_MyBanlance, TextUtils.isEmpty(userInfoBean.getAccount())?"0.00":userInfoBean.getAccount());
                                WanCommonSharedPUtil.getInstance((RechargeActivity) mView).setValue(WanConstant.SPKEY_User_Phone,TextUtils.isEmpty(wanUserInfoResponse.getData().getPhone())?"":wanUserInfoResponse.getData().getPhone());
                                // VIP level is stored through WanSharedPrefUtil, a different
                                // helper from the one holding balance and phone, so reading it
                                // needs the matching helper.
                                new WanSharedPrefUtil((RechargeActivity)mView).setValue(WanConstant.SPKEY_VipLevel, String.valueOf(userInfoBean.getVipLevel()));
                            }
                        }
                        else
                        {
                            ToastUtil.getInstance().show((RechargeActivity)mView, wanUserInfoResponse.getMsg());
                        }
                    }

                    // Transport errors are dropped: nothing is cached and no message is shown.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 获取该游戏可用的代金券列表
     * @param price
     * @param gameId
     * @param payFlag
     */
    @Override
    public void getCanUseCouponList(String price, String gameId, String payFlag) {
        // An empty or zero price gets "fail" before any preference read or request, so the view
        // gets a failure without a server call.
        if (TextUtils.isEmpty(price) || BigDecimalUtils.isNumEquals0(price)) {
            mView.onResponseCanUseCoupon("fail", null);
            return;
        }
        // Rebuilds the helper if it is null, so the UUID lookup below has one to use.
        if (sharedPrefUtil==null) {
            sharedPrefUtil = new WanSharedPrefUtil((RechargeActivity) mView);
        }
        // The user id comes from the stored UUID and defaults to an empty string;
        // getGameDiscountInfo and getUserHistoryAccount ask LoginManage instead.
        String userId = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        // Offline it returns with only a toast and no "fail" callback.
        if(!NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            if(mView != null) {
                ToastUtil.getInstance().show((RechargeActivity) mView, "网络未连接");
            }
            return;
        }
        ApiProvide.objApi().doGetCanUseCouponList(
                userId, price, gameId, payFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetCouponListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanGetCouponListResponse wanGetCouponListResponse) {
                        if (mView == null) {
                            return;
                        }
                        // Success needs code 200 and non-null data. Otherwise the view gets "fail"
                        // with null plus a toast of the server message; transport errors give
                        // "fail" without a toast.
                        if (wanGetCouponListResponse.getCode() == 200 && wanGetCouponListResponse.getData() != null) {
                            mView.onResponseCanUseCoupon("success",wanGetCouponListResponse);
                        } else {
                            mView.onResponseCanUseCoupon("fail",null);
                            ToastUtil.getInstance().show((RechargeActivity) mView, wanGetCouponListResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView != null) {
                            mView.onResponseCanUseCoupon("fail", null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取当前游戏折扣信息
     * */
    public void getGameDiscountInfo(RechargeContract.view view, String gameAppName)
    {
        // Replaces the presenter's view before anything else, so every later method in this class
        // reports to this view. A null argument makes this call return at once.
        mView = view;
        // Requires a logged-in user; otherwise nothing is requested and the view gets no callback.
        if(mView == null || !LoginManage.getInstance().isLogin((RechargeActivity) mView)) {
            return;
        }
        String userId = LoginManage.getInstance().getUserUUID((RechargeActivity) mView);
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        // Offline, the request is skipped without a toast, unlike the interface methods above.
        if(NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            ApiProvide.objApi().doGetGameDiscountInfo(userId, gameAppName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameDiscountResponse>() {


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanGameDiscountResponse gameDiscountResponse) {
                            // Forwards only a 200 response whose data and game section are both
                            // present. Every other reply and every error are dropped without a
                            // callback.
                            if(mView != null && gameDiscountResponse != null && gameDiscountResponse.code == 200 && gameDiscountResponse.data != null){
                                if(gameDiscountResponse.data.game != null) {
                                    mView.onResponseGameDiscountData("Success", gameDiscountResponse.data.game);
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
        }
    }


    /**
     * 获取当前游戏历史充值账号列表
     */
    public void getUserHistoryAccount(RechargeContract.view view, String gameAppName)
    {
        // Like getGameDiscountInfo, it first replaces the stored view and requires login, then
        // fetches the accounts used before for this game.
        mView = view;
        if(mView == null || !LoginManage.getInstance().isLogin((RechargeActivity) mView)) {
            return;
        }
        String userId = LoginManage.getInstance().getUserUUID((RechargeActivity) mView);
        RechargeActivity rechargeActivity = (RechargeActivity) mView;
        // Offline, nothing is sent and nothing is shown.
        if(NetworkUtil.isNetworkAvailable(rechargeActivity)) {
            ApiProvide.objApi().doGetUserHistoryAccount(userId, gameAppName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanHistoryAccountResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanHistoryAccountResponse historyAccountResponse) {
                            // A null, non-200 or data-less reply is dropped, so only a present
                            // list reaches the view, tagged "Success". Errors are ignored as well.
                            if (mView == null || historyAccountResponse == null || historyAccountResponse.code != 200 || historyAccountResponse.data == null) {
                                return;
                            } else {
                                mView.onResponseHistoryAccount("Success", historyAccountResponse.data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


}
