/*
 * Loads one page of a game list at a time through ApiProvide on an IO thread and delivers the
 * results on the main thread to its fragment and shared GameListAdapter. mPageIndex is the state
 * shared by loadData, onRefresh, onLoadMore and the async callbacks. Each request captures its own
 * page number, and a failed later page rolls the index back. After a success it decides from the
 * reported total whether more pages can be loaded, and only a first page of a list not tagged
 * tomorrowOpen is written to the local cache.
 */
package com.rallabex.wmenggame.Activity.openAndFirst;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.gameList.GameListAdapter;
import com.rallabex.wmenggame.Activity.openAndFirst.fragment.OpenServiceFragment;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanDataSPCache;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OpenServicePresenter implements OpenServiceContract.presenter {

    private OpenServiceContract.view mView;
    /**
     * Page numbers start at 1. onRefresh and loadData reset the index to 1, and onLoadMore
     * increments it before the request is sent.
     */
    private int mPageIndex = 1;
    /**
     * Total item count from the last 200 response, compared with the adapter size to stop paging.
     */
    public int mTotal = 0;
    public GameListAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    private String type;

    public OpenServicePresenter(OpenServiceContract.view view, GameListAdapter adapter) {
        this.mView = view;
        this.adapter = adapter;
        // The view is cast to OpenServiceFragment here and in later calls, so only that fragment
        // can serve as the view.
        sharedPrefUtil = new WanSharedPrefUtil(((OpenServiceFragment) mView).getActivity());
    }

    @Override
    public void loadData(String type, boolean needloading) {
        this.type = type;
        // With a network the load restarts at page 1. Without one, hideLoading also stops any pull
        // animation, and a toast says the network is not connected.
        if (NetworkUtil.isNetworkAvailable(((OpenServiceFragment) mView).getActivity())) {
            mPageIndex = 1;
            loadDataList(needloading);
        } else {
            if (mView == null) {
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show(((OpenServiceFragment) mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(boolean needloading) {
        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((OpenServiceFragment) mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // A first-page load turns paging back on before the reply arrives, and the reply may
        // switch it off again.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }

        JSONObject object = new JSONObject();
        object.put("gameName", "");
        // A null or empty type falls back to the literal "todayOpen".
        object.put("gameType", TextUtils.isEmpty(type) ? "todayOpen" : type);
        object.put("location", "GAME_LIST");
        int pagecount = 10;
        // Emulators request 15 items per page, other devices 10.
        if (EmulatorHelper.isEmulator(((OpenServiceFragment) mView).getActivity())) {
            pagecount = 15;
        }

        // The callbacks compare this snapshot with mPageIndex, so a reply for an older request
        // does not roll back a newer one.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi()
                .doGetGameList(mPageIndex, pagecount, object.toJSONString(), uuid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView == null) {
                            return;
                        }
                        if (needloading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse response) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.getCode() == 200) {
                            // The flag is true only for a page-1 reply.
                            adapter.addBodyList(response.getData(), pageIndex == 1);
                            // A null type also passes this check, so its first page is cached too.
                            if (pageIndex == 1 && !WanConstant.GameType_tomorrowOpen.equals(type)) {
                                WanDataSPCache.getInstance(((OpenServiceFragment) mView).getActivity()).setTodayOpenCache(response);
                            }
                            mTotal = response.getTotalCount();
                            // The condition amounts to adapter count >= total. For example, with a
                            // total of 23 and pages of 10, the third page brings the count to 23
                            // and paging stops.
                            if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success", response.toString());
                        } else {
                            // On a non-200 code, only the server message is shown, the list stays
                            // unchanged and a failed load-more page is rolled back.
                            if (pageIndex > 1 && pageIndex == mPageIndex) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show(((OpenServiceFragment) mView).getActivity(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only pages after the first roll back, and only if no newer request moved
                        // the index. For example, if page 3 fails while the index is still 3, it
                        // drops to 2, so the next pull asks for page 3 again.
                        if (pageIndex > 1 && pageIndex == mPageIndex) {
                            mPageIndex--;
                        }
                        // hideLoading also ends the pull-layout animation, so both a refresh and a
                        // load-more finish here on failure.
                        if (mView != null) {
                            mView.hideLoading();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * A pull refresh reloads page 1 without the progress display and keeps the last type set by
     * loadData.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * The increment happens before the request, and onError or a non-200 reply undoes it.
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }
}
