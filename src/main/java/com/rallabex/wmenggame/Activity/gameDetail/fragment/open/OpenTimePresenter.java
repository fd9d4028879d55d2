/*
 * Fetches a game's server opening schedule for OpenTimeFragment. loadData reads the stored UUID
 * and checks connectivity. It then calls getGameVipOpenServer on an IO thread and handles the
 * reply on the main thread. Code 200 with non-null data goes to the view's onResponseData; any
 * other reply, error or offline state becomes a toast. The view must be an OpenTimeFragment, since
 * the presenter casts it to reach its activity.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.open;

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
 * @ClassName OpenTimePresenter
 * @Description 开服时间
 */
public class OpenTimePresenter implements DetailContract.presenter {

    private DetailContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    public OpenTimePresenter(DetailContract.view detailView) {
        this.mView = detailView;
        // Needs the fragment attached to an activity, so build it in onCreateView or later.
        sharedPrefUtil = new WanSharedPrefUtil(((OpenTimeFragment)detailView).getActivity());
    }

    @Override
    public void loadData(int gameId) {

        if (mView == null) {
            return;
        }

        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((OpenTimeFragment)mView).getActivity());
        }

        // Empty string when no UUID is stored; it is then sent as is.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        if (NetworkUtil.isNetworkAvailable(((OpenTimeFragment)mView).getActivity())) {

            // The network call runs on IO and the result is observed on the main thread, so the
            // view can be updated directly.
            ApiProvide.objApi().getGameVipOpenServer(gameId,uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameDetailResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanGameDetailResponse response) {
                            if (mView == null) {
                                return;
                            }
                            // Example: code 200 with null data counts as a failure and shows the
                            // response's msg as a toast.
                            if (response.getCode() == 200 && response.getData() != null) {
                                mView.onResponseData("Success", response.getData());
                            } else {
                                ToastUtil.getInstance().show(((OpenTimeFragment)mView).getActivity(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            // Any transport or parsing error becomes the same generic toast.
                            ToastUtil.getInstance().show(((OpenTimeFragment)mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // Offline: no request is made, only a toast.
            if (mView != null) {
                ToastUtil.getInstance().show(((OpenTimeFragment)mView).getActivity(), "网络未连接");
            }
        }
    }
}
