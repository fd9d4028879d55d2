/*
 * Loads the top-ten game list for the BT screen and pushes it into the shared TopGameAdapter.
 * loadData sends one "DOWNLOAD" request on an IO thread and handles the reply on the main thread.
 * A 200 reply replaces every adapter row and then calls the view back. Any other reply, an error
 * or being offline shows a toast instead. The view must be a BtFragmentTwo, because its activity
 * is needed for preferences, the network check and toasts.
 */
package com.rallabex.wmenggame.Activity.bt.fragmentTwo;

import com.rallabex.wmenggame.Activity.bt.BTContract;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BTTwoPresenter implements BTContract.presenter {

    public int mTotal = 0;
    private BTContract.view mView;
    private String type;
    private int mPageIndex = 1;
    private WanSharedPrefUtil sharedPrefUtil;
    public TopGameAdapter adapter;

    /**
     * The cast throws ClassCastException for any other BTContract.view; the adapter is the same
     * instance the fragment set on its ListView, so filling it here updates the list.
     */
    public BTTwoPresenter(BTContract.view mView, TopGameAdapter adapter) {
        this.mView = mView;
        this.adapter = adapter;
        sharedPrefUtil = new WanSharedPrefUtil(((BtFragmentTwo) mView).getActivity());
    }

    @Override
    public void loadData(boolean showLoading) {
        if (mView == null) {
            return;
        }
        // When offline no request is made; the else branch only hides the loader and shows a
        // toast.
        if (NetworkUtil.isNetworkAvailable(((BtFragmentTwo) mView).getActivity())) {
            // Recreated lazily as a guard, since the constructor normally sets it already.
            if (sharedPrefUtil == null) {
                sharedPrefUtil = new WanSharedPrefUtil(((BtFragmentTwo) mView).getActivity());
            }
            // The stored UUID goes with the request; an empty default is sent if none was ever
            // saved.
            String uuid_pref = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
            // Work is subscribed on the IO scheduler and observed on the main thread, so every
            // callback below may touch the adapter and the views.
            ApiProvide.objApi().doGetTOP10GameList("DOWNLOAD", WanConstant.API_PARAM_WM, uuid_pref)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetGameListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loader appears only when requested; pull-to-refresh passes false
                            // and relies on the pull layout's own indicator.
                            if (mView != null && showLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetGameListResponse response) {
                            if (mView == null) {
                                return;
                            }
                            // clearData before addBodyList makes each load replace the rows rather
                            // than append them. onResponseData runs after the adapter is filled,
                            // so the fragment can test its size.
                            if (response.getCode() == 200) {
                                adapter.clearData();
                                adapter.addBodyList(response.getData());
                                mView.onResponseData("Success", response.toString());
                            } else {
                                // Any non-200 code leaves the current rows and shows the server's
                                // message.
                                ToastUtil.getInstance().show(((BtFragmentTwo) mView).getActivity(), response.getMsg());
                            }
                            // onComplete also hides the loader, so hideLoading can run twice for
                            // one successful request.
                            mView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the list keeps its previous rows; the loader is
                            // hidden and a message is shown.
                            if (mView != null) {
                                mView.hideLoading();
                                ToastUtil.getInstance().show(((BtFragmentTwo) mView).getActivity(), "请求失败");
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        } else {
            if (mView == null) {
                return;
            }
            // Hiding here also stops the pull layout, so a refresh started while offline does not
            // stay stuck.
            mView.hideLoading();
            ToastUtil.getInstance().show(((BtFragmentTwo) mView).getActivity(), "网络未连接");
        }
    }

    /**
     * A refresh reloads the whole list without the activity loader.
     */
    public void onRefresh() {
        loadData(false);
    }
}
