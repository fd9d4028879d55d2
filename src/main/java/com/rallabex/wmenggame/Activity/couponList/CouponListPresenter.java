/*
 * Loads a paged list of coupons for one status into a shared adapter, converts a coupon on
 * request, and reports to a view that must be a UsedFragment. loadData checks the network and
 * starts at page 1, while onRefresh and onLoadMore reset or advance mPageIndex before the same
 * loadDataList request. That request's callbacks clear the adapter on page 1, append every other
 * page, and turn off load-more once the adapter holds the server's total. A failed load-more page
 * is undone so the next pull asks for it again, and a successful doTransferCoupon refreshes from
 * page 1.
 */
package com.rallabex.wmenggame.Activity.couponList;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.couponList.fragment.UsedFragment;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponListPresenter implements CouponListContract.presenter{

    /**
     * Page to request next, starting at 1; it is set by loadData, onRefresh and onLoadMore before
     * each request and decremented when a load-more page fails.
     */
    private int mPageIndex = 1;
    public CouponListAdapter adapter;
    /**
     * Total count last reported by the server, compared with the adapter's item count to decide
     * when load-more stops.
     */
    public int mTotal = 0;

    private CouponListContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Status sent with every list request; only loadData changes it, so refresh and load-more
     * reuse the last one.
     */
    private String status = "0";

    public CouponListPresenter(CouponListContract.view view, CouponListAdapter adapter){
        mView = view;
        this.adapter = adapter;
        // The view is cast to UsedFragment here and in the callbacks to reach its Activity, so the
        // presenter only works with that fragment.
        sharedPrefUtil = new WanSharedPrefUtil(((UsedFragment) mView).getActivity());
    }

    @Override
    public void loadData(final String status, boolean showLoading) {
        if (NetworkUtil.isNetworkAvailable(((UsedFragment)mView).getActivity())) {
            this.status = status;
            // A new status always restarts at page 1, so pages of different statuses are not
            // appended together.
            mPageIndex = 1;
            loadDataList(showLoading);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((UsedFragment)mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(final boolean showLoading) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((UsedFragment) mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // Starting from page 1 re-enables load-more, which an earlier, fully loaded list may have
        // turned off.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        // The page is captured so the callbacks can tell whether mPageIndex still points at this
        // request: load-more moves it from 2 to 3 and the call fails, 3 equals 3 so it goes back
        // to 2; if a refresh had set it to 1 meanwhile, nothing is rolled back.
        final int pageIndex = mPageIndex;
        // Requests 10 items per page with an empty JSON object as the last argument; the call runs
        // on the io scheduler and results are handled on the main thread.
        ApiProvide.objApi().doGetCouponList(uuid, status, mPageIndex, 10, new JSONObject().toJSONString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanGetCouponListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // 显示加载中
                if (mView != null && showLoading){
                    mView.showLoading();
                }
            }
            
            @Override
            public void onNext(WanGetCouponListResponse response) {
                if (mView == null){
                    return;
                }
                mView.hideLoading();
                if (response.getCode() == 200 && response.getData() != null) {
                    if (mPageIndex == 1) {
                        adapter.clearData();
                    }
                    adapter.addBodyList(response.getData());
                    mTotal = response.getTotalCount();
                    // Example: a total of 25 with 10 per page gives 10, then 20, then 25 items,
                    // and the third page turns load-more off; a count above the total stops it
                    // too.
                    if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                        mView.setCanLoadMore(false);
                    }
                    // Lets the view update its empty state and stop the pull layout.
                    mView.onResponseData("Success", response.toString());
                } else {
                    // On a non-200 code or missing data the list is left as it was and a failed
                    // load-more page is rolled back.
                    if (pageIndex > 1 && pageIndex == mPageIndex) {
                        mPageIndex--;
                    }
                    ToastUtil.getInstance().show(((UsedFragment)mView).getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The same rollback as a failed reply, so a network error on page 3 leaves the
                // counter at 2.
                if (pageIndex > 1 && pageIndex == mPageIndex) {
                    mPageIndex--;
                }
                if (mView != null){
                    mView.hideLoading();
                    ToastUtil.getInstance().show(((UsedFragment)mView).getActivity(), "请求失败");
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

    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }

    @Override
    public void doTransferCoupon(final Context context, int couponId) {
        if (context == null){
            return;
        }
        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().doTransformCoupon(LoginManage.getInstance().getUserUUID(context),couponId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanCommonResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                    // 显示加载中
                    if (mView != null){
                        mView.showLoading();
                    }
                }

                @Override
                public void onNext(WanCommonResponse response) {
                    if (mView == null){
                        return;
                    }

                    mView.hideLoading();
                    // Success reloads page 1 without the spinner, so the list shows the converted
                    // coupon's new state.
                    if (response.getCode() == 200){
                        onRefresh();
                    }else {
                        ToastUtil.getInstance().show(context, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mView != null){
                        mView.hideLoading();
                    }
                }

                @Override
                public void onComplete() {
                    if (mView != null){
                        mView.hideLoading();
                    }
                }
            });


        } else {
            if (mView != null) {
                mView.hideLoading();
                ToastUtil.getInstance().show(context, "网络未连接");
            }
        }

    }
}
