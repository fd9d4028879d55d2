/*
 * Loads the user's balance log page by page and feeds the rows into a BalanceDetailAdapter, while
 * driving the view's loading indicator and load-more flag. loadBalanceList and onRefresh reset the
 * page index to 1, and onLoadMore advances it; all three go through loadDataList. loadDataList
 * sends the request on an IO thread and handles the reply on the Android main thread. mPageIndex
 * and mTotal are shared between those calls and the callbacks: a first page clears the adapter
 * before appending, and a failed later page rolls the index back. The view must be a
 * BalanceDetailActivity, since it is cast to one for the network check, preferences and toasts.
 */
package com.rallabex.wmenggame.Activity.balanceDetail;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanBalanceLogListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BalanceDetailPresenter implements BalanceDetailContract.presenter {
    private BalanceDetailContract.view mView;
    private BalanceDetailAdapter balanceDetailAdapter;
    /**
     * One-based number of the page most recently requested: reset to 1 by a fresh load or refresh,
     * raised by load-more, lowered again when a later page fails.
     */
    public int mPageIndex = 1;
    /**
     * Total row count from the last successful reply, compared with the adapter's item count to
     * decide whether more pages exist.
     */
    public int mTotal = 0;
    private WanSharedPrefUtil sharedPrefUtil;

    public BalanceDetailPresenter(BalanceDetailContract.view mView, BalanceDetailAdapter balanceDetailAdapter){
        this.mView = mView;
        this.balanceDetailAdapter = balanceDetailAdapter;
        // The view is cast to BalanceDetailActivity, so passing any other view implementation
        // throws ClassCastException here.
        sharedPrefUtil = new WanSharedPrefUtil((BalanceDetailActivity) mView);
    }

    @Override
    public void loadBalanceList(final boolean showLoading) {
        // Only this entry point checks connectivity; offline it just shows a toast and leaves the
        // page index and adapter unchanged.
        if (NetworkUtil.isNetworkAvailable((BalanceDetailActivity) mView)) {
            mPageIndex = 1;
            loadDataList(showLoading);
        }else {
            if (mView != null) {
                ToastUtil.getInstance().show((BalanceDetailActivity) mView, "网络未连接");
            }
            return;
        }
    }

    private void loadDataList(final boolean showLoading) {
        // Rebuilds the preference helper if it was cleared, so the token lookup below cannot
        // dereference null.
        if (sharedPrefUtil==null){
            sharedPrefUtil = new WanSharedPrefUtil((BalanceDetailActivity) mView);
        }
        // The token stored under KEY_UUID is sent with every page request.
        String token = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // Filter sent as a JSON string: blank game name and type, location GAME_LIST.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameName","");
        jsonObject.put("gameType","");
        jsonObject.put("location","GAME_LIST");

        // A fresh first page turns load-more back on, since an earlier last page may have switched
        // it off.
        if (mPageIndex == 1){
            mView.setCanLoadMore(true);
        }
        // The page size of 10 must match how many rows the adapter gains per page. The callbacks
        // use the page index captured when the request was sent.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetBalanceLogList(mPageIndex,10,jsonObject.toJSONString(),token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanBalanceLogListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mView != null){
                    if (showLoading){
                        mView.showLoading();
                    }
                }
            }

            @Override
            public void onNext(WanBalanceLogListResponse response) {
                if (mView == null){
                    return;
                }
                mView.hideLoading();
                // Success needs a non-null reply with code 200 and non-null data; anything else
                // goes to the failure branch.
                if (response != null && response.getCode() == 200 && response.getData() != null){
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageIndex == 1){
                        balanceDetailAdapter.clearData();
                    }
                    balanceDetailAdapter.addBodyList(response.getData());
                    mTotal = response.getTotalCount();

                    // Stops load-more once the adapter holds at least the total. For example, with
                    // a total of 25, pages of 10 give 10, 20, then 25 rows, so loading is disabled
                    // after page 3.
                    if (mTotal == balanceDetailAdapter.getItemCount() || balanceDetailAdapter.getItemCount() > mTotal){
                        mView.setCanLoadMore(false);
                    }

                    mView.onResponseBalanceList("Success",response.toString());
                }else {
                    // The index is rolled back only if no newer request has changed it. If page 3
                    // fails while the index is still 3, it returns to 2, so the next load-more
                    // asks for page 3 again.
                    if (pageIndex > 1 && pageIndex == mPageIndex){
                        mPageIndex--;
                    }
                    ToastUtil.getInstance().show((BalanceDetailActivity) mView,response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors roll the page back under the same rule as a failed reply.
                if (pageIndex > 1 && pageIndex == mPageIndex){
                    mPageIndex--;
                }
                if (mView != null){
                    mView.hideLoading();
                    ToastUtil.getInstance().show((BalanceDetailActivity) mView,"请求失败");
                }
            }

            @Override
            public void onComplete() {
                if (mView != null){
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Unlike loadBalanceList, refresh skips the connectivity check and shows no loading
        // indicator.
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * 上拉加载
     */
    public void onLoadMore() {
        // Advances first, so the request asks for the next page. A failure undoes this in the
        // callbacks.
        mPageIndex++;
        loadDataList(false);
    }
}
