/*
 * Loads the message list ten items per page with RxJava, sending requests on the io scheduler and
 * delivering results on the main thread into the shared MessageAdapter. mPageIndex is the page the
 * next request asks for. Full loads and refreshes reset it to 1, load-more increments it, and a
 * failed load-more steps it back. The user's uuid is read from shared preferences on each request.
 * Read-all sends its own request and, on success, tells the view, which then reloads page one.
 */
package com.rallabex.wmenggame.Activity.message;

import com.rallabex.wmenggame.data.response.WanMessageListResponse;
import com.rallabex.wmenggame.data.response.WanMsgReadAllResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter implements MessageContract.presenter {
    private MessageAdapter adapter;
    private MessageContract.view mView;

    private int mPageIndex = 1;
    public int mTotal = 0;
    private WanSharedPrefUtil sharedPrefUtil;

    public MessagePresenter(MessageContract.view mView, MessageAdapter adapter) {
        this.mView = mView;
        this.adapter = adapter;
        // The view is cast to MessageActivity for preferences, network checks and toasts, so only
        // that activity can be passed in.
        this.sharedPrefUtil = new WanSharedPrefUtil((MessageActivity) mView);
    }

    @Override
    public void doLoadData(String title, final boolean isShow) {
        // Offline, no request is sent; hideLoading still runs so a pending pull animation closes.
        if (!NetworkUtil.isNetworkAvailable((MessageActivity) mView)) {
            mView.hideLoading();
            ToastUtil.getInstance().show(((MessageActivity) mView), "网络未连接");
            return;
        }
        mPageIndex = 1;
        loadDataList(isShow);
    }

    @Override
    public void doReadAll() {
        if (!NetworkUtil.isNetworkAvailable((MessageActivity) mView)) {
            mView.hideLoading();
            ToastUtil.getInstance().show(((MessageActivity) mView), "网络未连接");
            return;
        }

        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        ApiProvide.objApi().doReadAll(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanMsgReadAllResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Read-all always shows the progress dialog, unlike refresh and load-more.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(WanMsgReadAllResponse data) {
                        mView.hideLoading();
                        if (data.getCode() == 200) {
                            mView.onResponseData("ReadAll", data.toString());
                        } else {
                            ToastUtil.getInstance().show(((MessageActivity) mView), data.getMsg());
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


    private void loadDataList(final boolean isShow) {
        if (mPageIndex == 1) {
            // A fresh first page reopens paging before the response decides whether more remains.
            mView.setCanLoadMore(true);
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // page captures the index at request time, so the callbacks below compare against it
        // rather than a later mPageIndex.
        final int page = mPageIndex;
        ApiProvide.objApi().doGetMsgList(uuid, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanMessageListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null && isShow) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanMessageListResponse data) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (data.getCode() == 200) {
                            // Page one replaces the list; later pages append.
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.addBodyList(data.getData());
                            mTotal = data.getTotalCount();
                            // Paging stops once the adapter holds at least the server total. With
                            // a total of 23, pages of 10, 10 and 3 reach 23, and the third load
                            // turns paging off.
                            if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success", data.toString());
                        } else {
                            ToastUtil.getInstance().show(((MessageActivity) mView), data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load-more if no newer request has moved the index.
                        // If page 3 fails, mPageIndex returns to 2, so the next pull asks for page
                        // 3 again.
                        if (page > 1 && mPageIndex == page) {
                            mPageIndex = page - 1;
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
        // Refresh restarts at page 1 without the progress dialog.
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }
}
