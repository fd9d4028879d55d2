/*
 * Loads the strategy list for one game. loadData wraps the game id in a fastjson object and checks
 * connectivity. It then calls getStrategyList on an IO thread with page mPageIndex and a page size
 * of 100, and handles the reply on the main thread. A reply with code 200 goes to the view's
 * onResponseData; other replies, errors and the offline state become toasts. The view must be a
 * StrategyFragment, since it is cast to reach its activity.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.strategy;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.gameDetail.fragment.DetailContract;
import com.rallabex.wmenggame.data.response.WanStrategyResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @ClassName StrategyPresenter
 * @Description 攻略
 */
public class StrategyPresenter implements DetailContract.presenter{

    /**
     * Starts at 1 and is not changed in this class, so every call asks for the first page.
     */
    private int mPageIndex = 1;
    private StrategyContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    public StrategyPresenter(StrategyContract.view detailView) {
        this.mView = detailView;
        // Needs the fragment attached to an activity at construction time.
        sharedPrefUtil = new WanSharedPrefUtil(((StrategyFragment)detailView).getActivity());
    }

    @Override
    public void loadData(int gameId) {

        if (mView == null) {
            return;
        }

        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((StrategyFragment)mView).getActivity());
        }

        sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        JSONObject jsonObject = new JSONObject();
        // Example: gameId 42 gives the request body {"gameId":42}.
        jsonObject.put("gameId", gameId);

        if (NetworkUtil.isNetworkAvailable(((StrategyFragment)mView).getActivity())) {

            // The network call runs on IO and the result is observed on the main thread, so the
            // view can touch its widgets directly.
            ApiProvide.objApi().getStrategyList(mPageIndex, 100, jsonObject.toJSONString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanStrategyResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanStrategyResponse response) {
                            if (mView == null) {
                                return;
                            }
                            // Only code 200 is passed on; the view then checks the data list
                            // itself.
                            if (response != null && response.getCode() == 200) {
                                mView.onResponseData("Success", response);
                            } else {
                                ToastUtil.getInstance().show(((StrategyFragment)mView).getActivity(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport or parsing error becomes the same generic toast.
                            if (mView != null) {
                                ToastUtil.getInstance().show(((StrategyFragment)mView).getActivity(), "请求失败");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Offline: no request is sent, only a toast.
            if (mView != null) {
                ToastUtil.getInstance().show(((StrategyFragment)mView).getActivity(), "网络未连接");
            }
        }
    }
}
