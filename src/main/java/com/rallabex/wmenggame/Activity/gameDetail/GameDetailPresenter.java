/*
 * Loads a game's details and adds or removes the game from the user's favourites through
 * ApiProvide's RxJava calls. It reads the stored UUID from WanSharedPrefUtil, checks the network,
 * then runs each request on the io scheduler and delivers results on the Android main thread.
 * Outcomes go back to the view through GameDetailContract callbacks, and errors are shown as
 * toasts. The view is cast to GameDetailActivity for every Context use, so it must be that
 * activity.
 */
package com.rallabex.wmenggame.Activity.gameDetail;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanGameDetailResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GameDetailPresenter implements GameDetailContract.presenter{

    /**
     * Used both as the contract callback target and, through a cast, as the Context for prefs,
     * network checks and toasts.
     */
    private GameDetailContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    public GameDetailPresenter(GameDetailContract.view view){
        this.mView = view;
        // The cast throws ClassCastException if the view is any other implementation of the
        // contract.
        sharedPrefUtil = new WanSharedPrefUtil(((GameDetailActivity) mView));
    }

    @Override
    public void loadData(int gameId) {
        // Rebuilt if missing, so each request can read the UUID without relying on the
        // constructor.
        if(sharedPrefUtil == null){
            sharedPrefUtil = new WanSharedPrefUtil(((GameDetailActivity) mView));
        }
        // An empty string is sent as the uuid when none is stored.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // Without a network no request is made, only a toast is shown, and the view gets no
        // callback.
        if(NetworkUtil.isNetworkAvailable(((GameDetailActivity) mView))){
            // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread)
            // lets onNext and onError touch views and toasts.
            ApiProvide.objApi().getGameDetail(gameId, uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameDetailResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanGameDetailResponse response) {
                            // Success needs both code 200 and a non-null body. Otherwise the
                            // server's message is toasted and onResponseData is not called.
                            if(response.getCode() == 200 && response.getData() != null){
                                mView.onResponseData("Success", response.getData());
                            }else{
                                ToastUtil.getInstance().show(((GameDetailActivity) mView), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport or parse failure only shows a fixed toast, and the view
                            // is not told.
                            ToastUtil.getInstance().show(((GameDetailActivity) mView), "请求失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else{
            ToastUtil.getInstance().show(((GameDetailActivity) mView), "网络未连接");
        }
    }

    @Override
    public void doCollectOperate(int gameId, final String tag) {
        if(sharedPrefUtil == null){
            sharedPrefUtil = new WanSharedPrefUtil(((GameDetailActivity) mView));
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if(NetworkUtil.isNetworkAvailable(((GameDetailActivity) mView))) {
            // The tag picks the endpoint: "Collect" adds the game and "Cancel_Collect" removes it.
            // Any other tag, including null, sends nothing and calls back nothing.
            if(!TextUtils.isEmpty(tag) && "Collect".equals(tag)){
                ApiProvide.objApi().doGameCollect(uuid, String.valueOf(gameId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WanCommonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(WanCommonResponse response) {
                                if(mView == null){
                                    return;
                                }
                                // The original tag is passed back with the result, so the view can
                                // tell which operation finished.
                                if (response != null && response.getCode() == 200) {
                                    mView.onResponseCollectData(tag, "Success");
                                } else {
                                    mView.onResponseCollectData(tag, "Fail");
                                    ToastUtil.getInstance().show(((GameDetailActivity) mView), response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error reports "Fail" without a toast, unlike the non-200 case
                                // above.
                                if (mView != null) {
                                    mView.onResponseCollectData(tag, "Fail");
                                }

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }else if(!TextUtils.isEmpty(tag) && "Cancel_Collect".equals(tag)){
                // Mirrors the "Collect" branch against the cancel endpoint, with the same success
                // and failure reporting.
                ApiProvide.objApi().doGameCancelCollect(uuid, String.valueOf(gameId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WanCommonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(WanCommonResponse response) {
                                if(mView == null){
                                    return;
                                }
                                if (response != null && response.getCode() == 200) {
                                    mView.onResponseCollectData(tag, "Success");
                                } else {
                                    mView.onResponseCollectData(tag, "Fail");
                                    ToastUtil.getInstance().show(((GameDetailActivity) mView), response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView != null) {
                                    mView.onResponseCollectData(tag, "Fail");
                                }

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        }else{
            ToastUtil.getInstance().show(((GameDetailActivity) mView), "网络未连接");
        }
    }

    @Override
    public void loadSameGameList(String isHot, int limitCount, final String pages) {
    }

}
