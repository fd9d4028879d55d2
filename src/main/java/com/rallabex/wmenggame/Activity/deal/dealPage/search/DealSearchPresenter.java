/*
 * Runs paged searches of deal accounts by game name for the view it is given, writing results into
 * the shared adapter. loadData sets the keyword and resets to page 1, onRefresh reloads page 1
 * with the same keyword, and onLoadMore moves to the next page. All three go through loadDataList,
 * which posts the user uuid and keyword for a page of 10 on the IO scheduler and handles the reply
 * on the main thread. A request counter lets only the latest request change the adapter, the page
 * index or the view's state, so a slow older search cannot overwrite a newer one.
 */
package com.rallabex.wmenggame.Activity.deal.dealPage.search;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealContract;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealListAdapter;
import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DealSearchPresenter implements DealContract.presenter {

    public DealListAdapter adapter;
    private DealContract.view mView;
    /**
     * One-based page of the most recent request. It is rolled back when a later page fails.
     */
    private int mPageIndex = 1;
    private String keyWords;
    /**
     * Incremented for each request. A reply is applied only if its captured seq still equals this
     * value.
     */
    private int mRequestSeq = 0;

    public int mTotal = 0;

    public DealSearchPresenter(DealContract.view view,DealListAdapter adapter){
        mView = view;
        this.adapter = adapter;
    }

    @Override
    public void loadData(String keyWords,boolean isReq) {
        this.keyWords = keyWords;
        mPageIndex = 1;
        loadDataList(isReq);
    }

    private void loadDataList(final boolean isReq){
        // The view must be a DealSearchActivity, because it is cast to one here and in the toast
        // calls.
        String uuid = UserManage.getInstance().getUserUUID((DealSearchActivity) mView);
        final int seq = ++mRequestSeq;
        if(mPageIndex == 1){
            // A new first page re-enables load more until the reply shows that all results have
            // been fetched.
            mView.setCanLoadMore(true);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid",uuid);
        jsonObject.put("gameName",keyWords);
        ApiProvide.objApi().doGetDealAccountList(mPageIndex, 10,jsonObject.toJSONString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanDealAccountListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(mView == null) return;
                        // Only isReq requests, those from the search button, show the progress
                        // indicator.
                        if(isReq)mView.showLoading();
                    }
                    @Override
                    public void onNext(WanDealAccountListResponse data) {
                        if(mView == null || seq != mRequestSeq) return;
                        mView.hideLoading();
                        if (data.code == 200){
                            // Page 1 replaces the adapter contents. Later pages append to them.
                            if(mPageIndex == 1){
                                adapter.clearData();
                            }
                            adapter.appendData(data.data);
                            mTotal = data.totalCount;
                            // Load more stops once the adapter holds at least totalCount items.
                            // For example, with totalCount 23, pages of 10, 10 and 3 give 23
                            // items, so this becomes false.
                            if(mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal){
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success",data.toString());
                        } else {
                            // Stepping the page back lets the next onLoadMore ask for the same
                            // page again. For example, if page 3 fails, the index returns to 2 and
                            // the next pull requests page 3.
                            if(mPageIndex > 1) mPageIndex--;
                            ToastUtil.getInstance().show((DealSearchActivity)mView, data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView == null) return;
                        mView.hideLoading();
                        // Loading is hidden before the stale check, so even a superseded request
                        // stops the spinner. Only the latest request rolls back the page or shows
                        // the error toast.
                        if(seq != mRequestSeq) return;
                        if(mPageIndex > 1) mPageIndex--;
                        ToastUtil.getInstance().show((DealSearchActivity)mView, "请求失败");
                    }
                    @Override
                    public void onComplete() {
                        if(mView == null) return;
                        mView.hideLoading();
                    }
                });
    }

    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }


    public void onLoadMore() {
        // The page is advanced before the request. On failure it is undone in onNext or onError.
        mPageIndex++;
        loadDataList(false);
    }
}
