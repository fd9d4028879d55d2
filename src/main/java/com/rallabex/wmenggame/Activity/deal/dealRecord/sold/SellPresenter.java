/*
 * Loads the user's sold-list pages from the server and feeds them into the SellAdapter it shares
 * with the view. loadData and onRefresh reset to page 1, and onLoadMore moves to the next page.
 * Each then calls loadDataList, which sends the user's uuid in a JSON body, runs the request on an
 * IO thread and handles the result on the main thread. Page 1 replaces the adapter's list and
 * later pages append. The response's totalCount decides when load-more is switched off. A failed
 * later page steps the counter back, so the next load-more asks for the same page.
 */
package com.rallabex.wmenggame.Activity.deal.dealRecord.sold;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.deal.dealRecord.RecordContract;
import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SellPresenter implements RecordContract.presenter {

    private RecordContract.view mView;
    public SellAdapter adapter;
    /**
     * One-based page number. Changed only by loadData, onRefresh, onLoadMore and the failure
     * rollbacks.
     */
    private int mPageIndex = 1;

    /**
     * The last totalCount received. It is compared with the adapter's item count after each
     * successful page.
     */
    public int mTotal = 0;

    public SellPresenter(RecordContract.view view,SellAdapter adapter) {
        mView = view;
        this.adapter = adapter;
    }

    @Override
    public void loadData(boolean isShowLoading) {
        mPageIndex = 1;
        loadDataList(isShowLoading);
    }


    /**
     * 加载数据
     * @param isShowLoading 是否显示loading
     */
    private void loadDataList(boolean isShowLoading) {
        // Casts the view to SellFragment to reach its Activity, so the view must be a
        // SellFragment.
        String uuid = UserManage.getInstance().getUserUUID(((SellFragment) mView).getActivity());
        // A page-1 load turns load-more back on before the request, so a refresh after reaching
        // the end allows paging again.
        if (mPageIndex == 1)
            mView.setCanLoadMore(true);
        JSONObject obj = new JSONObject();
        obj.put("uuid",uuid);

        // Page size 10 is fixed here. The requested page is kept for when the response arrives.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetSellList(pageIndex, 10,obj.toJSONString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanDealAccountListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog appears only when isShowLoading is true. Both
                        // onRefresh and onLoadMore pass false and rely on the pull animation
                        // instead.
                        if (mView == null) return;
                        // 显示加载中动画
                        if (isShowLoading)
                            mView.showLoading();
                    }
                    @Override
                    public void onNext(WanDealAccountListResponse response) {
                        if (mView == null) return;
                        mView.hideLoading();
                        if(response.code == 200){
                            //更新数据
                            adapter.setDateList(response.data, pageIndex==1);

                            mTotal = response.totalCount;
                            // Example: with totalCount 25, the item count after pages 1, 2 and 3
                            // is 10, 20 and 25, so the third response turns load-more off. An
                            // empty result with totalCount 0 also matches (0 == 0).
                            if (mTotal==(adapter.getItemCount()) || adapter.getItemCount()>mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            // Sent after the adapter update, so the view sees the new item count
                            // when it decides on the empty view.
                            mView.onResponseData("Success", response.toString());
                        }else{
                            // On non-200 codes the list and the empty view stay as they were,
                            // and a failed load-more page is rolled back.
                            if (pageIndex > 1 && mPageIndex == pageIndex)
                                mPageIndex--;
                            // Uses the same SellFragment cast as above to get the Activity for the
                            // toast.
                            ToastUtil.getInstance().show(((SellFragment)mView).getActivity(), response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: a load-more for page 3 fails, so mPageIndex drops to 2 and the
                        // next load-more requests page 3 again. If a refresh has reset mPageIndex
                        // to 1 in the meantime, the check fails and nothing is rolled back.
                        if (mView == null) return;
                        // Errors end the loading UI and roll back a failed load-more page.
                        if (pageIndex > 1 && mPageIndex == pageIndex)
                            mPageIndex--;
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // With onNext having run, hideLoading is called twice for a successful
                        // request.
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * 上拉加载
     */
    public void onLoadMore() {
        // Incremented before the request is sent. The response handlers undo it if this page
        // fails.
        mPageIndex++;
        loadDataList(false);
    }

}
