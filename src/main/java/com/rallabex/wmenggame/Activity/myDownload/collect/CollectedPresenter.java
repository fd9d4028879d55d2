/*
 * Loads the collected-game list from the API in pages of 10 and writes each page straight into the
 * adapter it shares with the fragment, then tells the view the result. It also sends collect and
 * cancel requests, and reports success back with the same tag and game id. mPageIndex holds the
 * page to request. loadData and onRefresh reset it to 1, onLoadMore raises it before requesting,
 * and a failure lowers it again. Requests run on the IO scheduler and their callbacks on the main
 * thread.
 */
package com.rallabex.wmenggame.Activity.myDownload.collect;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectedPresenter implements CollectedContract.presenter {

    private CollectedContract.view mView;
    private CollectedAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * A 1-based page number that is sent as the request's page argument.
     */
    private int mPageIndex = 1;
    /**
     * The server's total count from the last successful page. It is compared with the adapter's
     * count to detect the end.
     */
    public int mTotal = 0;

    public CollectedPresenter(CollectedContract.view mainView, CollectedAdapter adapter) {
        this.mView = mainView;
        // The constructor runs inside the fragment's onCreateView, where getActivity is already
        // available.
        sharedPrefUtil = new WanSharedPrefUtil(((CollectedFragment) mView).getActivity());
        this.adapter = adapter;
    }

    @Override
    public void loadData(String userId, boolean showLoading) {
        if (NetworkUtil.isNetworkAvailable(((CollectedFragment) mView).getActivity())) {
            //初始化数据
            mPageIndex = 1;
            loadDataList(showLoading);
        } else {
            //网络未连接
            mView.hideLoading();
            ToastUtil.getInstance().show(((CollectedFragment) mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(boolean showLoading) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((CollectedFragment) mView).getActivity());
        }

        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // Re-enabling paging before a page-1 request lets a refresh after reaching the end allow
        // load-more again.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        // Captures the page this request is for, so that onNext clears and rolls back by this
        // request's page even if mPageIndex changed in the meantime.
        final int pageIndex = mPageIndex;
        // Requests page mPageIndex with a page size of 10 for the stored UUID. Results are
        // delivered on the main thread, so the callbacks can touch views.
        ApiProvide.objApi()
                .doGetCollectGameList(mPageIndex, 10, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears only for loadData calls that ask for it. onRefresh
                        // and onLoadMore pass false, so the pull indicator is the only feedback
                        // for them.
                        if (mView != null && showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse o) {
                        if (mView == null) {
                            return;
                        }

                        mView.hideLoading();
                        if (o != null && o.getCode() == 200) {
                            // Page 1 clears the list before adding, so a refresh replaces the rows
                            // instead of appending to them.
                            if (pageIndex == 1) {
                                //刷新
                                adapter.clearData();
                            }
                            adapter.addBodyList(o.getData());
                            mTotal = o.getTotalCount();

                            // Paging stops once the adapter holds at least the total. For example,
                            // with a total of 23, pages 1, 2 and 3 bring the count to 10, 20 and
                            // 23, and after page 3 load-more is turned off.
                            if (mTotal == adapter.getItemCount() || (adapter.getItemCount() > mTotal)) {
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", o.toString());
                        } else {
                            // A failed load-more rolls back only when it is still the latest page,
                            // so the next bottom pull asks for the same page again. For example,
                            // mPageIndex 3 falls back to 2, and the next onLoadMore makes it 3
                            // again.
                            if (pageIndex > 1 && pageIndex == mPageIndex) {
                                mPageIndex--;
                            }
                            if (o != null && !TextUtils.isEmpty(o.getMsg())) {
                                ToastUtil.getInstance().show(((CollectedFragment) mView).getActivity(), o.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error rolls back one page whenever the current index is past
                        // 1, whichever page failed.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete also hides loading, so after a normal reply hideLoading runs
                        // twice, once from onNext and once here.
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    public void onRefresh() {
        // Refresh does not check the network; it just restarts from page 1.
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        // The page is raised before the request, and onNext or onError lowers it again if the
        // request fails.
        mPageIndex++;
        loadDataList(false);
    }

    /**
     * The tag picks the endpoint: "Collect" sends a collect request and "Cancel_Collect" sends a
     * cancel request. Any other tag sends nothing. The gameId is sent as its decimal string.
     */
    @Override
    public void doCollectOperate(final int gameId, final String tag) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((CollectedFragment) mView).getActivity());
        }

        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        if (NetworkUtil.isNetworkAvailable(((CollectedFragment) mView).getActivity())) {
            if (!TextUtils.isEmpty(tag) && "Collect".equals(tag)) {
                //收藏
                ApiProvide.objApi().doGameCollect(uuid, String.valueOf(gameId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WanCommonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(WanCommonResponse o) {
                                if (mView == null) {
                                    return;
                                }

                                if (o != null && o.getCode() == 200) {
                                    // On success the original tag and gameId go back to the view,
                                    // which finds the row by gameId and updates it.
                                    mView.onResponseCollectData(tag, gameId, "");
                                } else {
                                    ToastUtil.getInstance().show(((CollectedFragment) mView).getActivity()
                                            , o.getMsg());
                                }
                            }

                            // A failed request leaves the row as it was and shows no message.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (!TextUtils.isEmpty(tag) && "Cancel_Collect".equals(tag)) {
                //取消收藏
                ApiProvide.objApi().doGameCancelCollect(uuid, String.valueOf(gameId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<WanCommonResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(WanCommonResponse o) {
                                if (mView == null) {
                                    return;
                                }

                                if (o != null && o.getCode() == 200) {
                                    // The cancel reply follows the same path as collect. The view
                                    // tells them apart by the tag it gets back.
                                    mView.onResponseCollectData(tag, gameId, "");
                                } else {
                                    ToastUtil.getInstance().show(((CollectedFragment) mView).getActivity()
                                            , o.getMsg());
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
        } else {
            //网络未连接
            if (mView != null) {
                // When offline, only a toast is shown, and the row's state stays unchanged.
                ToastUtil.getInstance().show(((CollectedFragment) mView).getActivity(), "网络未连接");
            }
        }
    }
}
