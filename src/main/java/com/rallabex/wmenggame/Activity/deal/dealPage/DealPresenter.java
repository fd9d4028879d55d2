/*
 * Loads the account list page by page, 10 items per page, and pushes the results into the shared
 * adapter and the view. loadData and onRefresh start at page 1, and onLoadMore asks for the next
 * page. Each request runs on the IO scheduler and reports back on the main thread. The view must
 * be a DealActivity, because it is cast to get the user UUID and to show toasts.
 */
package com.rallabex.wmenggame.Activity.deal.dealPage;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DealPresenter implements DealContract.presenter {
    private DealContract.view mView;
    /**
     * The 1-based index of the last page requested. It moves back by one when a later page fails.
     */
    private int mPageIndex = 1;
    public int mTotal = 0;
    public DealListAdapter adapter;
    private String type;
    private WanSharedPrefUtil sharedPrefUtil;

    public DealPresenter(DealContract.view mView, DealListAdapter dealListAdapter) {
        this.mView = mView;
        adapter = dealListAdapter;
    }

    @Override
    public void loadData(String type,boolean showLoading) {
        this.type = type;
        mPageIndex = 1;
        loadDataList(showLoading);
    }

    private void loadDataList(boolean showLoading) {
        String userUUID = UserManage.getInstance().getUserUUID((DealActivity) mView);
        // Captured per request, so the callbacks compare against the page this request asked for
        // even if mPageIndex has changed since.
        final int pageIndex = mPageIndex;
            if(mPageIndex == 1){
                // A new first-page load turns load-more back on before the total is known.
                mView.setCanLoadMore(true);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", userUUID);
            jsonObject.put("gameName", "");
            ApiProvide.objApi().doGetDealAccountList(pageIndex,10,jsonObject.toJSONString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanDealAccountListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (mView != null && showLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanDealAccountListResponse response) {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            if (response.code == 200) {
                                // Page 1 replaces the list; later pages append to it.
                                if (pageIndex == 1) {
                                    adapter.clearData();
                                }
                                adapter.appendData(response.data);
                                mTotal = response.totalCount;
                                // Load-more stops once the row count reaches or passes totalCount.
                                // With totalCount 25, the pages give 10, 20 and then 25 rows, and
                                // the third page turns it off.
                                if(mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal){
                                    mView.setCanLoadMore(false);
                                }
                                mView.onResponseData("Success", response.toString());
                            } else {
                                // On a non-200 code the list is left unchanged and the server's
                                // msg is shown in a toast. onResponseData is not called, so the
                                // empty view keeps its current state.
                                ToastUtil.getInstance().show((DealActivity) mView, response.msg);
                            }
                        }
                        @Override
                        public void onError(Throwable t) {
                            // A failed later page steps the index back, so the next bottom pull
                            // asks for the same page again; for example, a failed page 3 sets the
                            // index to 2. This is skipped if another request has already changed
                            // the index.
                            if (pageIndex > 1 && mPageIndex == pageIndex) {
                                mPageIndex = pageIndex - 1;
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
        // Pre-increment followed by assignment leaves mPageIndex one higher, so 2 becomes 3.
        mPageIndex = ++mPageIndex;
        loadDataList(false);
    }
}
