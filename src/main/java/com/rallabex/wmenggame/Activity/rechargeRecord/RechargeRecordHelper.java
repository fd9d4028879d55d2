/*
 * Fetches one page of the current user's recharge records and hands the result to a
 * RequestListener. Both shorter loadData overloads call the page and size form with page 1. The
 * request runs on an IO thread, and the listener is called on the main thread. The listener gets
 * the response only when the code is 200 and data is present, and gets null otherwise.
 */
package com.rallabex.wmenggame.Activity.rechargeRecord;

import android.content.Context;

import com.rallabex.wmenggame.data.response.WanRechargeListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//充值记录列表请求
public class RechargeRecordHelper {

    /**
     * Always asks for the first page, using the caller's page size.
     */
    public void loadData(Context context, int size, final RequestListener listener) {
        loadData(context, 1, size, listener);
    }

    /**
     * Asks for the first page with a page size of 2.
     */
    public void loadData(Context context, final RequestListener listener) {
        loadData(context, 1, 2, listener);
    }

    public void loadData(Context context, int page, int size, final RequestListener listener) {
        // With no network, no request is made and the listener is never called, so callers get no
        // callback at all.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The user is identified by the UUID stored in shared preferences, which defaults to
            // an empty string.
            String uuid = new WanSharedPrefUtil(context).getValue(WanSharedPrefUtil.KEY_UUID, "");
            ApiProvide.objApi().getRechargeList(page, size, uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanRechargeListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanRechargeListResponse wanRechargeListResponse) {
                            // A reply with a code other than 200, or with no data, is passed on as
                            // null.
                            if (wanRechargeListResponse.getCode() == 200 && wanRechargeListResponse.getData() != null) {
                                if (listener != null) {
                                    listener.onResult(wanRechargeListResponse);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onResult(null);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A request failure is also reported as null, so a listener cannot
                            // tell it apart from a rejected reply.
                            if (listener != null) {
                                listener.onResult(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public interface RequestListener {
        void onResult(WanRechargeListResponse responses);
    }
}
