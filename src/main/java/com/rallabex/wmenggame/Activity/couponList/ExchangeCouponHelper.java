/*
 * Redeems a coupon code for the user whose UUID is stored in shared preferences and reports the
 * outcome through OnExchangeListener on the main thread.
 */
package com.rallabex.wmenggame.Activity.couponList;

import android.content.Context;

import com.rallabex.wmenggame.data.response.WanExchangeCouponResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExchangeCouponHelper {

    private String TAG = "ExchangeCouponHelper";

    public interface OnExchangeListener{
        /**
         * status is "success", "fail" or "error"; response is null for "error".
         */
        void onResponse(String status, WanExchangeCouponResponse response);
    }

    /**
     * Returns without calling the listener when context is null, and with no network it only shows
     * a toast, so the listener is not called in either case.
     */
    public void exchangeCoupon(Context context, String code , final OnExchangeListener onExchangeListener){
        if (context == null){
            return;
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            String uuid = new WanSharedPrefUtil(context).getValue(WanSharedPrefUtil.KEY_UUID, "");

            ApiProvide.objApi().doCouponExchangeCode(uuid, code).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanExchangeCouponResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(WanExchangeCouponResponse response) {
                    if (onExchangeListener == null){
                        return;
                    }
                    // Only a 200 code with data counts as success; any other reply, including a
                    // 200 without data, goes to the listener as "fail" with the reply attached.
                    if (response != null && response.getCode() == 200 && response.getData() != null) {
                        onExchangeListener.onResponse("success", response);
                    } else {
                        onExchangeListener.onResponse("fail", response);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (onExchangeListener != null) {
                        // A transport or parse failure passes no response, so a listener must
                        // handle a null response here.
                        onExchangeListener.onResponse("error", null);
                    }
                }

                @Override
                public void onComplete() {

                }
            });


        } else {
            ToastUtil.getInstance().show(context, "网络未连接");
        }
    }

}
