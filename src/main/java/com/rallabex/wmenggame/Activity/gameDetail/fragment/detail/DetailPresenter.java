/*
 * Fetches one game's detail for DetailFragment. It reads the stored UUID and checks the network,
 * then calls the game-detail API on an IO thread and delivers the result on the main thread. A
 * reply with code 200 and non-null data goes to the view's onResponseData; another reply, a failed
 * request or no network shows a toast instead. Loading is shown on subscribe and hidden in each
 * result callback.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.detail;

import com.rallabex.wmenggame.Activity.gameDetail.fragment.DetailContract;
import com.rallabex.wmenggame.data.response.WanGameDetailResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 游戏详情页（介绍、截图、视频）的数据
 */
public class DetailPresenter implements DetailContract.presenter {

    private DetailContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    public DetailPresenter(DetailContract.view view) {
        this.mView = view;
        // The view is cast to DetailFragment to reach its activity, so only that fragment can be
        // passed in.
        sharedPrefUtil = new WanSharedPrefUtil(((DetailFragment) mView).getActivity());
    }

    @Override
    public void loadData(int gameId) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((DetailFragment) mView).getActivity());
        }
        // Falls back to an empty string when no UUID is stored, and that value is still sent.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        if (NetworkUtil.isNetworkAvailable(((DetailFragment) mView).getActivity())) {
            ApiProvide.objApi().getGameDetail(gameId, uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameDetailResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGameDetailResponse response) {
                            // On a normal reply, hideLoading runs here and again in onComplete.
                            mView.hideLoading();
                            // Any other code, or 200 with no data, shows the server's msg instead
                            // of updating the page.
                            if (response.getCode() == 200 && response.getData() != null) {
                                mView.onResponseData("Success", response.getData());
                            } else {
                                ToastUtil.getInstance().show(((DetailFragment) mView).getActivity(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideLoading();
                            ToastUtil.getInstance().show(((DetailFragment) mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            ToastUtil.getInstance().show(((DetailFragment) mView).getActivity(), "网络未连接");
        }
    }
}
