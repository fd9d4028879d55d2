/*
 * Fetches the user's accounts ten per page and writes the results into the shared adapter.
 * loadData and onRefresh restart from page one, while onLoadMore advances the page counter first.
 * Each request remembers its own page number, so a late response for a page beyond the current
 * counter is dropped. A failure on the latest page beyond one rolls the counter back.
 */
package com.rallabex.wmenggame.Activity.deal.dealAccount;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanMyAccountListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyAccountPresenter implements MyAccountContract.presenter {
    private MyAccountContract.view mView;
    /**
     * One-based page counter; onLoadMore increments it before sending the request.
     */
    private int mPageIndex = 1;
    public MyAccountListAdapter adapter;
    /**
     * The total count from the most recent successful response.
     */
    public int mTotal = 0;


    public MyAccountPresenter(MyAccountContract.view mView, MyAccountListAdapter adapter) {
        this.mView = mView;
        this.adapter = adapter;
    }


    @Override
    public void loadData(boolean showProgress) {
        mPageIndex = 1;
        loadDataList(showProgress);
    }

    private void loadDataList(boolean showProgress) {
        // The view is cast to MyAccountActivity, so this presenter only works with that activity
        // as its view.
        String userUUID =UserManage.getInstance().getUserUUID((MyAccountActivity) mView);

        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }

        // Captured per request. For example, while page 3 is loading a refresh resets the counter
        // to 1; the page-3 reply then has 3 > 1 and is ignored, so old rows never land on the
        // refreshed list.
        final int pageIndex = mPageIndex;
        JSONObject json = new JSONObject();
        json.put("uuid", userUUID);
        ApiProvide.objApi().doGetMyAccountList(mPageIndex, 10, json.toJSONString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanMyAccountListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null && showProgress) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanMyAccountListResponse response) {
                        if (mView == null || pageIndex > mPageIndex) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.code == 200) {
                            // Clearing on page one makes a refresh replace the list rather than
                            // extend it.
                            if (pageIndex == 1) {
                                adapter.clearData();
                            }
                            adapter.appendData(response.data);

                            mTotal = response.totalCount;
                            // Example: with totalCount 25, after pages 1 to 3 the adapter holds 25
                            // rows, so further loading stops. It also stops if the count exceeds
                            // the total.
                            if (mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success", response.toString());
                        } else {
                            ToastUtil.getInstance().show((MyAccountActivity) mView, response.msg);
                            // Rolls back only when this is still the latest page. For example, a
                            // failure on page 3 sets the counter to 2, so the next onLoadMore
                            // retries page 3.
                            if (pageIndex > 1 && pageIndex == mPageIndex) {
                                mPageIndex--;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pageIndex > 1 && pageIndex == mPageIndex) {
                            mPageIndex--;
                        }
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

    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }
}
