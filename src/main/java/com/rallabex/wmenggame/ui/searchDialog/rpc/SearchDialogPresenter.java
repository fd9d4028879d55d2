/*
 * Runs paged game-name searches against the game list API and feeds the results to a shared list
 * adapter and view. loadData starts a new search at page 1, onRefresh repeats the current search
 * from page 1, and onLoadMore asks for the next page. Each request captures its page and
 * generation so that responses from an older search are dropped and failed later pages are rolled
 * back.
 */
package com.rallabex.wmenggame.ui.searchDialog.rpc;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.ui.searchDialog.SearchDialogListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchDialogPresenter implements SearchGameDialogApi.presenter {

    private SearchGameDialogApi.view mView;
    private SearchDialogListAdapter adapter;

    private int mPageIndex = 1;
    private String gameName;
    /**
     * Bumped on every new search or refresh, so responses carrying an older value belong to a
     * superseded query.
     */
    private int mRequestGeneration;

    public SearchDialogPresenter(SearchGameDialogApi.view iView, SearchDialogListAdapter adapter) {
        mView = iView;
        this.adapter = adapter;
    }

    @Override
    public void loadData(Context context, String gameName, boolean isShowLoading) {
        if (context == null) {
            return;
        }
        this.gameName = gameName;
        mPageIndex = 1;
        mRequestGeneration++;
        loadDataList(context, isShowLoading);
    }

    private void loadDataList(Context context, boolean isShowLoading) {
        if (context == null) {
            return;
        }
        String uuid = UserManage.getInstance().getUserUUID(context);
        // A fresh first page turns load-more back on, since an earlier search may have switched it
        // off when its results ran out.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("attributeThemes", "");
        jsonObject.put("attributeTypes", "");
        jsonObject.put("gameName", gameName);
        jsonObject.put("gameType", "");
        jsonObject.put("location", "INDEX_SEARCH");

        // Copied now because mPageIndex and mRequestGeneration can change before the response
        // arrives on the main thread.
        final int requestPage = mPageIndex;
        final int requestGeneration = mRequestGeneration;
        ApiProvide.objApi().doGetGameList(mPageIndex, 20, jsonObject.toJSONString(),
                        uuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null && isShowLoading) mView.showLoading();
                    }

                    @Override
                    public void onNext(WanGetGameListResponse response) {
                        // A stale response is ignored, including hideLoading; onComplete still
                        // hides the indicator.
                        if (requestGeneration != mRequestGeneration) {
                            return;
                        }
                        mView.hideLoading();

                        if (response.getCode() == 200) {
                            adapter.setDateList(response.getData(), requestPage == 1);

                            int total = response.getTotalCount();
                            int size = adapter.getItemCount();
                            // Load-more stops once the adapter holds at least the server total;
                            // with a total of 45, pages of 20 give 20, 40, then 45 items, and the
                            // third page turns it off.
                            if (total == size || adapter.getItemCount() > total) {
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseSearchData("Success", response, adapter.getData());
                        } else if (requestPage > 1) {
                            // A rejected later page steps the index back so the next load-more
                            // requests it again.
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rollback applies only while this request belongs to the current search,
                        // because a newer search has already reset the page to 1.
                        if (requestGeneration == mRequestGeneration && requestPage > 1) {
                            mPageIndex--;
                        }
                        if (mView != null) {
                            mView.hideLoading();
                            mView.onResponseSearchData("Fail",  null, adapter.getData());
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

    public void onRefresh(Context context) {
        mPageIndex = 1;
        mRequestGeneration++;
        loadDataList(context, false);
    }

    public void onLoadMore(Context context) {
        // The generation is left unchanged, so this page is accepted as part of the current
        // search.
        mPageIndex++;
        loadDataList(context, false);
    }
}
