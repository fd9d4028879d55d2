/*
 * Fetches a paged list of special-offer games and feeds it into the shared adapter, tracking the
 * page number and reported total so the view knows when to stop loading more. loadData and
 * onRefresh reset to the first page and onLoadMore advances it; all three go through loadDataList,
 * which runs the request on an IO thread and handles the result on the main thread. The first page
 * replaces the adapter's contents while later pages append, and a failed page request rolls the
 * counter back so the next load-more asks for that page again. The view is cast to BtFragmentOne
 * to reach its activity.
 */
package com.rallabex.wmenggame.Activity.bt.fragmentOne;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.bt.BTContract;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BTOnePresenter implements BTContract.presenter {

    private BTContract.view mView;
    /**
     * 1-based page of the current request; page 1 means a full reload that clears the adapter.
     */
    private int mPageIndex=1;
    private WanSharedPrefUtil sharedPrefUtil;
    public BtGameAdapter adapter;
    /**
     * Total item count from the last successful response, compared with the adapter count to
     * decide whether more pages remain.
     */
    public int mTotal=0;

    public BTOnePresenter(BTContract.view view, BtGameAdapter adapter) {
        this.mView = view;
        this.adapter = adapter;
        // The view must be a BtFragmentOne, or this cast throws ClassCastException.
        sharedPrefUtil = new WanSharedPrefUtil(((BtFragmentOne) mView).getActivity());

    }

    @Override
    public void loadData(boolean showLoading) {

        // Offline, no request is made: the loading indicator is dismissed and a toast shown
        // instead, and only the online path resets the page to 1.
        if (NetworkUtil.isNetworkAvailable(((BtFragmentOne) mView).getActivity())) {
            mPageIndex = 1;
            loadDataList(showLoading);
        } else {
            if (mView == null) {
                return;
            }
            mView.hideLoading();
            ToastUtil.getInstance().show(((BtFragmentOne) mView).getActivity(), "网络未连接");
        }

    }



    /**
     * 加载数据列表
     */
    private void loadDataList(boolean showLoading) {

        if (mView == null) {
            return;
        }
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((BtFragmentOne) mView).getActivity());
        }
        // The stored UUID, or an empty string when none is saved, is sent with every request.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // A first-page load re-enables paging, so a list that had reached its end can load more
        // again after a refresh.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameName", "");
        jsonObject.put("gameType", "specialOffer");
        jsonObject.put("location", "GAME_LIST");

        // Captured so the failure paths roll back only if the counter still points at this
        // request's page; if a refresh or another load-more has moved it since, it is left alone.
        final int requestedPage = mPageIndex;
        // Requests 10 items per page.
        ApiProvide.objApi().doGetGameList(mPageIndex, 10, jsonObject.toJSONString(), uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        if (mView != null&&showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse response) {

                        // The response is dropped when the fragment's activity is gone or closing.
                        if (mView == null || ((BtFragmentOne) mView).getActivity() == null || ((BtFragmentOne) mView).getActivity().isFinishing() ||
                                ((BtFragmentOne) mView).getActivity().isDestroyed()) {
                            return;
                        }

                        mView.hideLoading();

                        if (response.getCode() == 200) {

                            // Page 1 replaces the list; any other page appends to it.
                            if (mPageIndex == 1) {
                                adapter.clearData();
                                adapter.addBodyList(response.getData());
                            } else {
                                adapter.addBodyList(response.getData());
                            }
                            mTotal = response.getTotalCount();
                            // Paging stops once the adapter holds at least the reported total;
                            // with a total of 25, pages 1 to 3 give 10, 20 and 25 items, and the
                            // third response disables load-more.
                            if (mTotal == adapter.getCount()||adapter.getCount()>mTotal) {//list全部加载完毕的情况
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success",response.toString());

                        } else {
                            // Example: load-more moved the counter from 2 to 3 and page 3 comes
                            // back with a non-200 code; the counter returns to 2 so the next
                            // load-more requests 3 again.
                            if (requestedPage > 1 && mPageIndex == requestedPage) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show(((BtFragmentOne) mView).getActivity(), response.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Same rollback as for a non-200 code, done before the view check so the
                        // counter is corrected even when there is no view.
                        if (requestedPage > 1 && mPageIndex == requestedPage) {
                            mPageIndex--;
                        }
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();

                    }

                    @Override
                    public void onComplete() {

                        if (mView == null) {
                            return;
                        }
                        // On the fragment side hideLoading also stops the pull gesture, so a
                        // refresh or load-more indicator closes once the stream ends.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Reloads page 1 without the loading overlay and without the network check that loadData
     * makes.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        // The page index advances before the request, and onError steps it back.
        mPageIndex++;
        loadDataList(false);
    }
}
