/*
 * Drives the score screen. Each request checks its inputs and connectivity, calls the ApiProvide
 * API on the io scheduler and handles the result on the main thread. Results go to the view, and a
 * failure shows the server message as a toast. The history list is paged ten entries at a time
 * through the shared mPageIndex: loadData and onRefresh reset it to 1, onLoadMore increments it,
 * and then loadDataList reads it. Page 1 replaces the adapter's rows and later pages append to
 * them. A successful exchange refetches the score and reloads page 1.
 */
package com.rallabex.wmenggame.Activity.transferCent;

import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.data.ExchangeCentItemBean;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanGetExchangeCentListResponse;
import com.rallabex.wmenggame.data.response.WanGetExchangeCentTipResponse;
import com.rallabex.wmenggame.data.response.WanGetUserCentResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransferCentPresenter implements TransferCentContract.presenter {

    private TransferCentContract.view mView;
    private TransferCentAdapter adapter;
    /**
     * 1-based number of the list page being requested. It is also read inside response callbacks
     * to detect responses that are out of date.
     */
    public int mPageIndex = 1;
    /**
     * totalCount from the last successful list response, compared with the adapter's row count to
     * decide when paging ends.
     */
    public int mTotal = 0;


    public TransferCentPresenter(TransferCentContract.view view, TransferCentAdapter mAdapter) {
        this.mView = view;
        this.adapter = mAdapter;
    }


    @Override
    public void getUserData(Context context, String userUuid, boolean isShowLoading) {
        // With an empty user id or a null context it returns without any view callback, so no
        // loading indicator is shown or hidden.
        if (TextUtils.isEmpty(userUuid) || context == null) return;

        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().doGetUserCent(userUuid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetUserCentResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // The indicator is shown only when the caller asked for it.
                            // hideLoading is still called on every outcome.
                            if (mView != null && isShowLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetUserCentResponse response) {
                            if (mView == null) return;
                            mView.hideLoading();
                            if (response.code == 200 && mView != null && response.data != null) {
                                mView.onResponseCent(String.valueOf(response.data.score));
                            } else {
                                // A non-200 code or missing data shows the server's message
                                // instead of updating the score.
                                ToastUtil.getInstance().show(context, response.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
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
        } else {
            // When offline, any visible indicator is hidden and a toast is shown instead of making
            // a request.
            if (mView != null) {
                mView.hideLoading();
                ToastUtil.getInstance().show(context, "网络未连接");
            }
        }
    }

    @Override
    public void doExchangeCentTip(Context context, String userUuid, String tipId, boolean isShowLoading) {
        // Both the user id and the tip id must be non-empty.
        if (TextUtils.isEmpty(userUuid) || TextUtils.isEmpty(tipId) || context == null)
            return;
        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().doGetExchangeCentTip(userUuid, tipId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetExchangeCentTipResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if (mView != null && isShowLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetExchangeCentTipResponse response) {

                            if (mView == null) return;
                            mView.hideLoading();

                            if (response.code == 200 && response.data != null) {
                              // The tip is handed to the view only on code 200 with data present.
                              mView.onResExchangeCentTip("Success", response.data);
                            } else {
                                ToastUtil.getInstance().show(context, response.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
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
        } else {
            if (mView != null) {
                mView.hideLoading();
                ToastUtil.getInstance().show(context, "网络未连接");
            }
        }
    }

    @Override
    public void doExchange(Context context, String userUuid, String tipId, boolean isShowLoading) {
        if (TextUtils.isEmpty(userUuid) || TextUtils.isEmpty(tipId) || context == null)
            return;


        if (NetworkUtil.isNetworkAvailable(context)) {
            ApiProvide.objApi().doExchangeUserCent(userUuid, tipId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanCommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if (mView != null && isShowLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanCommonResponse response) {
                       if (mView == null) return;
                            // On code 200 the score is refetched without its own indicator, and
                            // the list is reloaded from page 1 so the new record appears.
                            if (response.getCode() == 200) {
                                // 刷新积分
                                getUserData(context,  userUuid, false);

                                onRefresh();

                            }
                            mView.hideLoading();
                            // The server's message is shown as a toast on success and on failure
                            // alike.
                            ToastUtil.getInstance().show(context, response.getMsg());
                        }

                        @Override
                        public void onError(Throwable throwable) {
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
        } else {
            if (mView != null) {
                mView.hideLoading();
                ToastUtil.getInstance().show(context, "网络未连接");
            }
        }
    }

    @Override
    public void loadData(Context context) {
        // The page is reset only when online. Offline, it only shows a toast and does not touch
        // the view's loading or paging state.
        if (NetworkUtil.isNetworkAvailable(context)) {
            mPageIndex = 1;
            loadDataList();
        } else {
            ToastUtil.getInstance().show(context, "网络未连接");
        }
    }

    private void loadDataList(){
        // A fresh first page turns load-more back on, because an earlier page may have turned it
        // off.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        // The view is cast to TransferCentActivity to look up the user, so the presenter must be
        // built with that activity as its view.
        String userId = LoginManage.getInstance().getUserUUID((TransferCentActivity) mView);
        // Captures the page this request is for, so the callbacks can compare it with the shared
        // mPageIndex.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetScoreLogList(mPageIndex, 10, userId, WanConstant.API_PARAM_WM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetExchangeCentListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WanGetExchangeCentListResponse response) {
                        // A response whose page no longer matches mPageIndex is dropped. For
                        // example, if onRefresh resets the index to 1 while page 2 is in flight,
                        // page 2's rows are not appended to the new first page.
                        if (mView == null || pageIndex != mPageIndex) return;
                        if (response.code == 200 && response.data != null) {
                            List<ExchangeCentItemBean> data = response.data;
                            if (data == null) data = new ArrayList<>();
                            // The size is taken before filtering, so the paging test below
                            // compares against the server's page size rather than the number of
                            // rows kept.
                            int rawSize = data.size();

                            // 过滤积分为0的
                            Iterator<ExchangeCentItemBean> iterator = data.iterator();
                            while (iterator.hasNext()){
                                ExchangeCentItemBean item = iterator.next();
                                // Entries with a zero score change are not shown.
                                if (item.score == 0){
                                    iterator.remove();
                                }
                            }


                            // Page 1 replaces the existing rows and later pages append to them.
                            if (mPageIndex == 1) {
                                adapter.addBodyList(data, true);
                            } else {
                                adapter.addBodyList(data);
                            }

                            mTotal = response.totalCount;
                            // Load-more stops once the rows shown reach or pass totalCount, or a
                            // page returns fewer than 10 entries. For
                            // example, with totalCount 25 and no zero-score entries, pages of 10,
                            // 10 and 5 give 25 rows and turn it off.
                            if (mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal || rawSize < 10) {
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", response.toString());

                        } else {
                            // A failed later page steps the index back, so the next onLoadMore
                            // asks for the same page again. Page 1 is never decremented.
                            if (pageIndex == mPageIndex && pageIndex > 1) {
                                mPageIndex--;
                            }
                            mView.onResponseData("Fail","");
                            ToastUtil.getInstance().show((TransferCentActivity) mView, response.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            // The view receives "Fail". mPageIndex steps back from any increment
                            // made by onLoadMore.
                            mView.onResponseData("Fail", "");
                        }
                        // Only the request that still owns the current page may step back, so a
                        // stale failure cannot undo a newer increment.
                        if (pageIndex == mPageIndex && pageIndex > 1) {
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    /**
     * Also called after a successful exchange. It makes no connectivity check before requesting.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList();
    }

    /**
     * Advances to the next page before the request reads mPageIndex. A failed response undoes the
     * step.
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList();
    }

}
