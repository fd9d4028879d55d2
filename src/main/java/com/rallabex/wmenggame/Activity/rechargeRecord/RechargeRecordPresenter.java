/*
 * Presenter for the recharge-record screen that fetches records over the network with RxJava and
 * pushes them into a RechargeItemBean adapter and the view. Paged loading goes through
 * loadDataList, driven by loadData, onRefresh and onLoadMore; those paths share mPageIndex,
 * hasRemoveRecord and isInRequesting. refreshData silently reloads the first page and stays off
 * the adapter while a paged request is in flight. Other calls query one order's status, cancel an
 * order, check the newest record for a tip and fetch draw-score records. Network work runs on the
 * io scheduler and every result is handled on the Android main thread.
 */
package com.rallabex.wmenggame.Activity.rechargeRecord;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;
import com.rallabex.wmenggame.data.response.WanOneRechargeStatusResponse;
import com.rallabex.wmenggame.data.response.WanRechargeListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * The view passed in must also be a RechargeRecordActivity, because it is cast to one wherever a
 * Context is needed.
 */
public class RechargeRecordPresenter implements RechargeRecordContract.presenter {

    private RechargeRecordContract.view mView;
    private RechargeRecordAdapterTwo adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * One-based page number of the last page requested; a failed load-more steps it back.
     */
    public int mPageIndex = 1;
    /**
     * Total record count reported by the server in the last successful page response.
     */
    public int mTotal = 0;

    /**
     * Set once any record on the current list is hidden by the delete-time filter; it then stops
     * further load-more until page 1 is loaded again.
     */
    private boolean hasRemoveRecord = false;

    /**
     * True while a paged request runs; refreshData checks it so it does not replace adapter data
     * under a paged load.
     */
    public boolean isInRequesting = false;

    public RechargeRecordPresenter(RechargeRecordContract.view view, RechargeRecordAdapterTwo mAdapter) {
        this.mView = view;
        this.adapter = mAdapter;

        // Throws ClassCastException if the view is not a RechargeRecordActivity.
        sharedPrefUtil = new WanSharedPrefUtil((RechargeRecordActivity) mView);
    }

    @Override
    public void loadData() {
        if (!NetworkUtil.isNetworkAvailable((RechargeRecordActivity) mView)) {
            mView.hideLoading();
            ToastUtil.getInstance().show((RechargeRecordActivity) mView, "网络未连接");
            return;
        }

        mPageIndex = 1;
        loadDataList(true);

    }

    /**
     * Requests page mPageIndex with 10 records per page, so callers set mPageIndex before calling.
     */
    private void loadDataList(boolean isShow) {

        // A fresh first page re-enables load-more and clears the filter flag, since the adapter
        // will be cleared on success.
        if (mPageIndex == 1) {
            hasRemoveRecord = false;
            mView.setCanLoadMore(true);
        }

        isInRequesting = true;

        // Falls back to an empty UUID when none is stored; the request is still sent.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // Captures the page this request is for, so later callbacks can tell whether a newer
        // request has changed mPageIndex.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().getRechargeList(pageIndex, 10, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanRechargeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isShow) {
                            if (mView != null) {
                                mView.showLoading();
                            }
                        }
                    }

                    @Override
                    public void onNext(WanRechargeListResponse response) {
                        // The response can arrive after the view is gone or after a newer page
                        // request was made, so it is ignored then.
                        if (mView == null || pageIndex != mPageIndex) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.getCode() == 200) {
                            // Page 1 replaces the adapter contents; later pages are appended
                            // below.
                            if (mPageIndex == 1) {
                                adapter.clearData();
                            }
                            List<RechargeItemBean> list = response.getData();
                            boolean isShowMoney = false;
                            Iterator<RechargeItemBean> ite = list.iterator();
                            String deleteTime = WanCommonSharedPUtil.getInstance((RechargeRecordActivity) mView).getDeleteRechargeTime();
                            while (ite.hasNext()) {
                                RechargeItemBean bean = ite.next();

                                // A record whose status text contains the in-progress marker and
                                // was created within the last 30 minutes makes page 1 also notify
                                // onResponseRefresh.
                                if (!TextUtils.isEmpty(bean.getRechargeStatus()) && bean.getRechargeStatus().contains("正在充值")) {
                                    if (DateUtil.isIn30Min(bean.getCreateTime())){
                                        isShowMoney = true;
                                    }
                                }
                                // Records created before the locally stored delete time are
                                // removed from the response list before it reaches the adapter, so
                                // cleared history stays hidden.
                                boolean isBefore = DateUtil.isTimeBeforeAnother(bean.getCreateTime(), deleteTime);
                                if (isBefore) {
                                    ite.remove();
                                    hasRemoveRecord = true;
                                }
                            }
                            // An empty page after filtering adds nothing, but the end-of-list
                            // check below still runs.
                            if (list.size() > 0) {
                                adapter.addBodyList(list);
                            }
                            mTotal = response.getTotalCount();
                            // Stops load-more once the adapter holds at least totalCount items, or
                            // once records were filtered. Example: totalCount 25 and 10 per page
                            // gives 10, 20, then 25 items, so load-more ends after page 3.
                            if ((mTotal == adapter.getItemCount())
                                    || (adapter.getItemCount() > mTotal)
                                    || hasRemoveRecord) {
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", response.toString());
                            // The refresh callback fires only for the first page, in addition to
                            // onResponseData.
                            if (isShowMoney && mPageIndex == 1) {
                                mView.onResponseRefresh("Success", response.toString());
                            }

                            isInRequesting = false;
                        } else {
                            // On a non-200 code a load-more page is rolled back, so the next
                            // onLoadMore asks for the same page again.
                            if (pageIndex > 1) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show((RechargeRecordActivity)mView, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // Rolls back only if no newer request changed mPageIndex. Example: page 3
                        // fails after a pull-to-refresh reset it to 1, and 1 is left alone.
                        if (pageIndex > 1 && pageIndex == mPageIndex) {
                            mPageIndex--;
                        }

                        isInRequesting = false;
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        isInRequesting = false;
                    }
                });
    }

    /**
     * Fetches only the newest record (page 1, size 1) to decide whether the view should show a
     * tip; it shows no loading and ignores failures.
     */
    public void checkRechargeListData() {
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        ApiProvide.objApi().getRechargeList(1, 1, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanRechargeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanRechargeListResponse response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0 ) {
                                RechargeItemBean item = response.getData().get(0);
                                // The record must have status 1, type 1, applyDiscount 1 and an
                                // operate VIP level of 18 or 19.
                                if (item.getStatus() == 1 && item.getType() == 1 && item.getApplyDiscount() == 1 && (item.getOperateVipLevel() == 18 || item.getOperateVipLevel() == 19)) {
                                    // The time window checked here is 60 seconds from the record's
                                    // create time.
                                    boolean hasWind10sec = DateUtil.isInSeconds(60, item.getCreateTime());
                                    Logger.w("SSSSSS","========inSeconds="+hasWind10sec);
                                    if (mView != null) {
                                        if (hasWind10sec) {
                                            mView.onResponseData("CheckNeedShowTip", null);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Reloads from page 1 without the loading indicator, as for pull-to-refresh.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * Advances the page before requesting it; loadDataList's failure paths undo this step.
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }

    /**
     * Reloads the first 10 records without changing mPageIndex or the load-more state, applying
     * the same delete-time filter.
     */
    public void refreshData() {
        if (!NetworkUtil.isNetworkAvailable((RechargeRecordActivity) mView)) {
            mView.hideLoading();
            ToastUtil.getInstance().show((RechargeRecordActivity)mView, "网络未连接");
            return;
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        ApiProvide.objApi().getRechargeList(1, 10, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanRechargeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WanRechargeListResponse response) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                List<RechargeItemBean> list = response.getData();


                                Iterator<RechargeItemBean> ite = list.iterator();
                                String deleteTime = WanCommonSharedPUtil.getInstance((RechargeRecordActivity) mView).getDeleteRechargeTime();
                                while (ite.hasNext()) {
                                    RechargeItemBean bean = ite.next();
                                    boolean isBefore = DateUtil.isTimeBeforeAnother(bean.getCreateTime(), deleteTime);
                                    if (isBefore) {
                                        ite.remove();
                                    }
                                }

                                // Skips the adapter update while a paged request is in flight, so
                                // its clear-and-append sequence is not interleaved; the view is
                                // still notified.
                                if (!isInRequesting) {
                                    adapter.refreshDataList(list);
                                }
                                mView.onResponseRefresh("Success", response.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getOneRechargeStatus(String orderNo) {

        if (!NetworkUtil.isNetworkAvailable((RechargeRecordActivity)mView)) {
            ToastUtil.getInstance().show((RechargeRecordActivity)mView, "网络未连接");
            return;
        }
        ApiProvide.objApi().getOneRechargeStatus(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanOneRechargeStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanOneRechargeStatusResponse response) {
                        // Here the code is a String, so an empty or non-"200" code counts as
                        // failure and shows the server message.
                        if (TextUtils.isEmpty(response.getCode()) || !"200".equals(response.getCode())) {
                            ToastUtil.getInstance().show((RechargeRecordActivity) mView, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }


    /**
     * Needs an attached view and a logged-in user, and does nothing otherwise. The outcome is
     * shown only as a toast; the list is not reloaded.
     */
    public void cancelOrder(String groupNo) {
        if (mView == null || !LoginManage.getInstance().isLogin((RechargeRecordActivity)mView)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable((RechargeRecordActivity) mView)) {
            if (mView != null) {
                ToastUtil.getInstance().show((RechargeRecordActivity) mView, "网络未连接");
            }
            return;
        }

        // Sends the order's group number together with the UUID from LoginManage.
        ApiProvide.objApi().doCancelOrder(groupNo, LoginManage.getInstance().getUserUUID((RechargeRecordActivity) mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanCommonResponse response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getCode() == 200) {

                            ToastUtil.getInstance().show((RechargeRecordActivity) mView, "订单已经取消");

                        } else {

                            ToastUtil.getInstance().show((RechargeRecordActivity) mView, response.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * flag is not used here; it is passed unchanged to onResponseDraw so the view can tell which
     * caller asked.
     */
    public void getDrawSoreInfo(boolean flag) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", UserManage.getInstance().getUserUUID((RechargeRecordActivity)mView));
        String content = jsonObject.toJSONString();
        // Requests the first 30 draw-score records, with the user's UUID sent as a JSON string.
        ApiProvide.objApi().getDrawScoreRecordList(1,30, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanDrawRecordListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanDrawRecordListResponse response) {
                        if (mView == null) {
                            return;
                        }
                        // Success needs both code 200 and non-null data; otherwise the server
                        // message is shown.
                        if (response.code == 200 && response.data != null) {
                            mView.onResponseDraw("", flag, response);
                        } else {
                            ToastUtil.getInstance().show((RechargeRecordActivity)mView, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
