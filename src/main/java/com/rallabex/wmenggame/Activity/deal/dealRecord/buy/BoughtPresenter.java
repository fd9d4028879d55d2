/*
 * Fetches the current user's bought records, ten per page, and writes each page straight into
 * BoughtAdapter. mPageIndex is the shared state: loadData and onRefresh reset it to 1, onLoadMore
 * advances it before the request, and a failed or errored request steps it back. Once the adapter
 * holds at least the server's totalCount, load-more is turned off in the view.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord.buy;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.deal.dealRecord.RecordContract;
import com.rallabex.wmenggame.data.response.WanDealRecordListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BoughtPresenter implements RecordContract.presenter {

    private RecordContract.view mView;
    /**
     * The page index is 1-based. Page 1 replaces the list and later pages append to it.
     */
    private int mPageIndex = 1;
    public BoughtAdapter adapter;
    public int mTotal = 0;

    public BoughtPresenter(RecordContract.view view, BoughtAdapter adapter) {
        mView = view;
        this.adapter = adapter;
    }

    @Override
    public void loadData(boolean isShowLoading) {
        mPageIndex = 1;
        loadDataList(isShowLoading);
    }

    private void loadDataList(boolean isShowLoading) {
        if (mView == null) {
            return;
        }
        // The view must be a BoughtFragment, or this cast throws.
        String uuid = UserManage.getInstance().getUserUUID(((BoughtFragment) mView).getActivity());
        // Requesting page 1 re-enables load-more before the response recomputes it.
        if (this.mPageIndex == 1)
            mView.setCanLoadMore(true);
        JSONObject params = new JSONObject();
        params.put("uuid", uuid);
        String fastJsonStr = params.toJSONString();
        // The request runs on the io scheduler, and the callbacks run on the main thread, so the
        // adapter is updated on the UI thread.
        ApiProvide.objApi().doGetBoughtList(mPageIndex, 10, fastJsonStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanDealRecordListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mView != null) {
                    // Refresh and load-more pass false and rely on the pull animation, not the
                    // progress dialog.
                    if (isShowLoading)
                        mView.showLoading();
                }
            }

            @Override
            public void onNext(WanDealRecordListResponse value) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                if (value.code == 200) {
                    adapter.setDateList(value.data, mPageIndex == 1);
                    mTotal = value.totalCount;
                    // For example, with totalCount 25, pages 1 to 3 bring 10, 10 and 5 items,
                    // reaching 25, so load-more is switched off. A count above the total switches
                    // it off as well.
                    if (mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal) {
                        mView.setCanLoadMore(false);
                    }
                    mView.onResponseData("Success", value.toString());
                } else {
                    // Stepping back means the next load-more asks for the same page again. If page
                    // 3 fails, the index returns to 2, and the next onLoadMore requests page 3
                    // again.
                    if (mPageIndex > 1)
                        mPageIndex--;
                    ToastUtil.getInstance().show(((BoughtFragment) mView).getActivity(), value.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mPageIndex > 1)
                    mPageIndex--;
                if (mView != null) {
                    // Errors only hide progress. No message is shown and the list is left as it
                    // was.
                    mView.hideLoading();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    // On a successful response hideLoading runs twice, once in onNext and again
                    // here.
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
        ++mPageIndex;// 跳到下一页
        loadDataList(false);
    }
}
