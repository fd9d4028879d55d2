/*
 * Loads claimed-coupon records, 25 per page, using a uuid read from shared preferences, and feeds
 * them into the adapter it shares with its fragment. loadData and onRefresh reset to page one, and
 * onLoadMore advances the 1-based page index before requesting. Page one clears the adapter first
 * and later pages append. A failed page rolls the index back, and load-more is turned off once the
 * adapter count reaches the server total. Every view call goes through the fragment, which is cast
 * to GotRecordFragment to reach its activity.
 */
package com.rallabex.wmenggame.Activity.shareDetail.gotCouponList;

import com.rallabex.wmenggame.Activity.shareDetail.ShareDetailContract;
import com.rallabex.wmenggame.data.MyInviteItemBean;
import com.rallabex.wmenggame.data.response.WanGetMyInviteCouponResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GotRecordPresenter implements ShareDetailContract.presenter {
    private ShareDetailContract.view mView;
    public GotRecordAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Advanced before a load-more request and decremented on failure, so a retry asks for the same
     * page again.
     */
    private int mPageIndex = 1;
    /**
     * The total count from the latest successful response.
     */
    public int mTotal = 0;

    public GotRecordPresenter(ShareDetailContract.view gotRecordFragment, GotRecordAdapter gotRecordAdapter) {
        this.mView = gotRecordFragment;
        this.adapter = gotRecordAdapter;
        sharedPrefUtil = new WanSharedPrefUtil(((GotRecordFragment)gotRecordFragment).getActivity());
    }

    @Override
    public void loadData(String source, boolean showLoading) {
        // Offline, no request is made and the page index is kept. hideLoading also stops any pull
        // animation in progress.
        if (NetworkUtil.isNetworkAvailable(((GotRecordFragment)mView).getActivity())) {
            mPageIndex = 1;
            loadDataList(showLoading);
        } else {
            if (mView == null)
                return;
            mView.hideLoading();

            ToastUtil.getInstance().show(((GotRecordFragment)mView).getActivity(), "网络未连接");
        }

    }

    private void loadDataList(final boolean showLoading) {
        if (mView == null)
            return;

        if (sharedPrefUtil == null)
            sharedPrefUtil = new WanSharedPrefUtil(((GotRecordFragment)mView).getActivity());

        // An empty string is sent as the uuid when none is stored.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // Turning load-more back on before each first-page request lets a refresh page again after
        // an earlier load reached the end.
        if (mPageIndex == 1) {   // 刷新加载数据
            mView.setCanLoadMore(true);
        }

        // The request runs on the io scheduler, and every callback is delivered on the main
        // thread, so adapter and view updates happen on the UI thread.
        ApiProvide.objApi().doGetMyInviteCouponList(uuid, mPageIndex, 25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetMyInviteCouponResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the initial load passes showLoading=true. Refresh and load-more
                        // pass false because the pull layout already shows progress.
                        if (mView != null && showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetMyInviteCouponResponse response) {
                        if (mView == null)
                            return;

                        mView.hideLoading();

                        // A page counts as successful only with code 200 and non-null data;
                        // anything else goes to the rollback branch.
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            if (mPageIndex == 1) { //刷新
                                adapter.clearData();
                            }

                            List<MyInviteItemBean> data = response.getData();
                            adapter.addBodyList(data);
                            mTotal = response.getTotalCount();   //总共多少

                            // Example with a total of 60: page 2 leaves 50 rows, so loading
                            // continues. Page 3 adds 10 to reach 60 and turns load-more off. The
                            // greater-than test also covers a total that shrinks below rows
                            // already shown.
                            if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {    //如果当前页的item数量等于总数，那么没有加载更多
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", response.toString());
                        } else {
                            // Example: a failed page 3 sets the index back to 2, so the next
                            // onLoadMore requests page 3 again. Page 1 is never rolled below 1.
                            if (mPageIndex > 1)
                                mPageIndex -= 1;
                            ToastUtil.getInstance().show(((GotRecordFragment)mView).getActivity(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onComplete, so the rollback and
                        // hideLoading here are the only cleanup for a failed request.
                        if (mPageIndex > 1)
                            mPageIndex -= 1;
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.hideLoading();
                    }
                });
    }


    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex += 1;
        loadDataList(false);
    }
}
