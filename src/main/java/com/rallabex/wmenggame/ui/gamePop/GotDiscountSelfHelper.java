/*
 * Wraps two discount requests, an eligibility check and an application, and reports each one
 * through a single CheckListener callback tagged by type. Both take the list of games shown in a
 * popup: a single game goes straight to the request, while any other list first goes to
 * getBestGameId, and the id chosen there is used for the request in the same RxJava chain. Network
 * work runs on the io scheduler, and the listener is called on the main thread. The class holds no
 * state, so one instance can serve repeated calls.
 */
package com.rallabex.wmenggame.ui.gamePop;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.data.response.WanCheckApplyResponse;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GotDiscountSelfHelper {

    /**
     * doApplyDiscount always passes false for isCanApply, and only 200 or 300 as the code.
     */
    public interface CheckListener {
        /**
         * @param type       1 检查资格回调  2 申请折扣回调
         * @param resultCode 申请折扣回调时结果code
         * @param isCanApply type = 1是为true时，可申请折扣
         */
        void onResult(String type, int resultCode, boolean isCanApply);
    }


    /**
     * Calls the listener only when a check returns code 200 with data; a non-200 reply is dropped
     * and errors are only logged, so the caller hears nothing in those cases.
     */
    public void doCheck(Context context, List<SameGameListBean> data, CheckListener listener) {
        // A null context or list returns without any request or callback.
        if (context == null || data == null) {
            return;
        }
        // The uuid is read straight from login state; no login check is made here.
        String uuid = LoginManage.getInstance().getUserUUID(context);
        // Exactly one game is checked directly; zero or several go through the best-game lookup,
        // so an empty list sends an empty id array.
        if (data.size() == 1) {
            ApiProvide.objApi().doCheckApplyDiscount(uuid, data.get(0).getGameId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCheckApplyResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanCheckApplyResponse response) {
                            if (response.code == 200 && response.data != null && listener != null) {
                                listener.onResult("1", 200, response.data.isCanApply);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e("SSSSSSS", "======Throwable=" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Ids are sent as strings; for games 101, 102 and 103 the array is {"101", "102",
            // "103"}.
            List<String> mainGameIds = new ArrayList<>();
            for (SameGameListBean game : data) {
                mainGameIds.add(String.valueOf(game.getGameId()));
            }
            ApiProvide.objApi().getBestGameId(uuid, mainGameIds.toArray(new String[0]), WanConstant.API_PARAM_WM)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<WanResponse<JSONObject>, Integer>() {
                        @Override
                        public Integer apply(WanResponse<JSONObject> baseResponse) throws Exception {
                            // A non-200 response, missing data or a parse failure ends the
                            // chain in onError, so no game is checked.
                            if (baseResponse.code==200 && baseResponse.data != null) {
                                try {
                                    // A missing key gives null, and RxJava 2 does not let map emit
                                    // null, so that case also reaches onError.
                                    return baseResponse.data.getInteger("bestGameId");
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            throw new Exception("best game id unavailable");
                        }
                    })
                    .flatMap(new Function<Integer, Observable<WanCheckApplyResponse>>() {
                        // Runs the eligibility check for the chosen id inside the same
                        // subscription, so its reply reaches the Observer below just as in the
                        // single-game path.
                        @Override
                        public Observable<WanCheckApplyResponse> apply(Integer gameId) throws Exception {
                            return ApiProvide.objApi().doCheckApplyDiscount(uuid, gameId);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCheckApplyResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanCheckApplyResponse response) {
                            // Same handling as the single-game path: only a 200 reply with data
                            // reaches the listener.
                            if (response.code == 200 && response.data != null && listener != null) {
                                listener.onResult("1", 200, response.data.isCanApply);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from either request, including a missing best game id, end
                            // here and are only logged.
                            Logger.e("SSSSSSS", "======Throwable=" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Answers the listener with type 2 whenever it is given one: 200 for a reply with code 200,
     * otherwise 300, including on network errors.
     */
    public void doApplyDiscount(Context context, List<SameGameListBean> data, boolean isDownloadApply, CheckListener listener) {
        if (context == null || data == null) {
            return;
        }
        String uuid = LoginManage.getInstance().getUserUUID(context);
        // As in doCheck, only a one-game list skips the best-game lookup.
        if (data.size() == 1) {
            ApiProvide.objApi().doApplyDiscount(uuid, data.get(0).getGameId(), isDownloadApply ? "1" : "0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanCommonResponse response) {
                            // Only the reply code is checked; nothing else in the reply is used.
                            if (response.getCode() == 200 && listener != null) {
                                listener.onResult("2", 200, false);
                            } else if (listener != null) {
                                listener.onResult("2", 300, false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors map to code 300, the same answer as a rejected application.
                            if (listener != null) {
                                listener.onResult("2", 300, false);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Built the same way as in doCheck; the application goes to whichever game the server
            // names as best.
            List<String> mainGameIds = new ArrayList<>();
            for (SameGameListBean game : data) {
                mainGameIds.add(String.valueOf(game.getGameId()));
            }
            ApiProvide.objApi().getBestGameId(uuid, mainGameIds.toArray(new String[0]), WanConstant.API_PARAM_WM)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<WanResponse<JSONObject>, Integer>() {
                        @Override
                        public Integer apply(WanResponse<JSONObject> baseResponse) throws Exception {
                            // This fails the same way as doCheck, so no application is sent and
                            // the listener hears 300.
                            if (baseResponse.code==200 && baseResponse.data != null) {
                                try {
                                    return baseResponse.data.getInteger("bestGameId");
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                            throw new Exception("best game id unavailable");
                        }
                    })
                    .flatMap(new Function<Integer, Observable<WanCommonResponse>>() {
                        @Override
                        public Observable<WanCommonResponse> apply(Integer gameId) throws Exception {
                            // The application is sent for the chosen game only, not for every game
                            // in the list.
                            return ApiProvide.objApi().doApplyDiscount(uuid, gameId, isDownloadApply ? "1" : "0");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanCommonResponse response) {
                            if (response.getCode() == 200 && listener != null) {
                                listener.onResult("2", 200, false);
                            } else if (listener != null) {
                                listener.onResult("2", 300, false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onResult("2", 300, false);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

}
