/*
 * Fetches notices ten per page and fills the shared NoticeAdapterTwo on the main thread. loadData
 * and onRefresh restart at page 1 and replace the list, onLoadMore moves to the next page and
 * appends, and failures step the page back. On page 1, a leading "news" item without an image is
 * taken out of the list and sent to the view as a head notice. The total is then lowered by one so
 * that the end-of-list check, which turns load-more off, still matches the adapter count. Each
 * reply also stores the refresh time in shared preferences.
 */
package com.rallabex.wmenggame.Activity.notice;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.response.WanGetNewsListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoticePresenter implements NoticeContract.presenter {
    /**
     * The view is cast to NoticeActivity to get a context and show toasts, so it must be a
     * NoticeActivity.
     */
    private NoticeContract.view mView;
    private NoticeAdapterTwo adapter;

    /**
     * One-based page number. onLoadMore increments it before the request, and the failure paths
     * step it back.
     */
    private int mPageIndex = 1;
    /**
     * The item total reported by the server, minus one when the head notice was removed.
     */
    public int mTotal = 0;

    private String lastRequestTime = "";

    /**
     * Set while page 1 is handled. It keeps its value for later pages, so their totals get the
     * same minus-one adjustment.
     */
    private boolean isRemoveFirst = false;

    public NoticePresenter(NoticeContract.view view,NoticeAdapterTwo adapter1) {
        mView = view;
        this.adapter = adapter1;
    }

    @Override
    public void loadData(String key, boolean showLoad) {
        // Only this entry point checks the network. onRefresh and onLoadMore send their requests
        // directly.
        if (NetworkUtil.isNetworkAvailable((NoticeActivity) mView)) {
            mPageIndex = 1;
            loadDataList(showLoad);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show((NoticeActivity) mView, "网络未连接");
        }
    }

    private void loadDataList(final boolean showLoad) {
        // A first page turns load-more back on, because the end-of-list check below may have
        // turned it off.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        // Captures the page for this request, so the reply is matched against the page it asked
        // for even if mPageIndex changes first.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetNewsList(mPageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetNewsListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            if (showLoad) {
                                mView.showLoading();
                            }
                        }
                    }

                    @Override
                    public void onNext(WanGetNewsListResponse response) {
                        if (mView == null) {
                            return;
                        }

                        /**记录最后刷新时间*/
                        lastRequestTime = DateUtil.getDate();
                        // The time is stored on every reply, including replies whose code is not
                        // 200.
                        WanCommonSharedPUtil.getInstance(((NoticeActivity) mView).getApplicationContext()).setValue(WanConstant.SPKEY_Notice_Time, lastRequestTime);

                        mView.hideLoading();
                        if (response.getCode() == 200 && response != null && response.getData() != null) {
                            // Head-notice handling runs for page 1 or whenever the adapter is
                            // empty.
                            if (adapter.getData().size() == 0 || pageIndex == 1) {
                                if (response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                                    final NoticeBean headNoticeBean = response.getData().get(0);

                                    boolean isArticle = false;
                                    if (!TextUtils.isEmpty(headNoticeBean.getType()) && headNoticeBean.getType().toLowerCase().contains("news")) {
                                        isArticle = true;
                                    }

                                    // For example, a first item of type "News" with no image URL
                                    // is removed and reported with "200". Any other first item
                                    // stays in the list and is reported with "300".
                                    if (isArticle && TextUtils.isEmpty(headNoticeBean.getImgUrl())) {
                                        isRemoveFirst = true;
                                        /**头公告移除,然后更新数据源*/
                                        response.getData().remove(0);

                                        mView.onResponseHeadNotice("200", headNoticeBean);

                                    } else {
                                        isRemoveFirst = false;
                                        mView.onResponseHeadNotice("300", headNoticeBean);
                                    }
                                }
                            }


                            adapter.setDateList(response.getData(), pageIndex == 1);
                            if (isRemoveFirst) {
                                // For example, a server total of 25 with the head removed gives
                                // mTotal 24. After pages of 9, 10 and 5 items the adapter holds
                                // 24, so load-more is turned off.
                                mTotal = response.getTotalCount() - 1;
                            } else {
                                mTotal = response.getTotalCount();
                            }

                            // Stops load-more when the adapter holds at least mTotal items.
                            if (mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal) {
                                /**数据已加载完,取消上拉加载*/
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", response.toString());

                        } else {
                            // A rejected page is not counted, so the next onLoadMore asks for the
                            // same page again.
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show((NoticeActivity) mView, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // On error the spinner is hidden and any increment from onLoadMore is
                        // undone.
                        if (mPageIndex > 1) {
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


    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Reset first so that an empty first page cannot keep a flag set by an earlier load.
        isRemoveFirst = false;
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        // Incremented before the request, and stepped back by the failure paths.
        mPageIndex++;
        loadDataList(false);
    }
}
