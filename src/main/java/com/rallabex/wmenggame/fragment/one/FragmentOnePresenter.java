/*
 * Loads game categories and paged game lists through ApiProvide on an io thread and delivers the
 * results on the main thread. List rows go straight into the shared FragmentGamelistAdapter, while
 * status, paging and loading-overlay changes go to the view. Paging state lives in mPageIndex and
 * type. loadDataByType starts a new category at page one, onRefresh reloads page one of the same
 * category, and onLoadMore moves ahead one page. mRequestId lets only the latest request add rows,
 * so a slow earlier reply is not mixed into a newer list.
 */
package com.rallabex.wmenggame.fragment.one;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGameClassListResponse;
import com.rallabex.wmenggame.data.response.WanGameClassTypeResponse;
import com.rallabex.wmenggame.fragment.game.GameFragment;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FragmentOnePresenter implements FragmentOneContract.presenter {

    private FragmentOneContract.view mView;
    /**
     * 1-based page number sent with each list request; rolled back when a later page fails, so the
     * next load-more asks for it again.
     */
    private int mPageIndex = 1;
    /**
     * Bumped on every list request; a reply whose captured id no longer matches adds nothing.
     */
    private int mRequestId = 0;
    private FragmentGamelistAdapter adapter;
    /**
     * Total row count the server reported in the last accepted reply.
     */
    public int mTotal = 0;

    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * Category code currently shown; kept across refresh and load-more, and null until
     * loadDataByType first runs.
     */
    private String type;

    public FragmentOnePresenter(FragmentOneContract.view view, FragmentGamelistAdapter gameListAdapter) {
        mView = view;
        adapter = gameListAdapter;
        // Casts the view to FragmentOne, so this presenter only works with that fragment.
        sharedPrefUtil = new WanSharedPrefUtil(((FragmentOne) mView).getActivity());
    }

    @Override
    public void loadSameGameList(final String name, final int id, String uuid) {

    }

    @Override
    public void loadGameType() {

        if (NetworkUtil.isNetworkAvailable(((FragmentOne) mView).getActivity())) {
            ApiProvide.objApi().getGameTypeAndTheme("GAME_TYPE")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameClassTypeResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanGameClassTypeResponse gameClassTypeResponse) {
                            // Only code 200 reaches the view; any other code shows the server
                            // message, and onError does nothing here.
                            if (gameClassTypeResponse.getCode() == 200) {
                                mView.onResponseTypeData("Success", gameClassTypeResponse);
                            } else {
                                ToastUtil.getInstance().show(((FragmentOne) mView).getActivity(), gameClassTypeResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.getInstance().show(((FragmentOne) mView).getActivity(), "网络未连接");
        }

    }

    @Override
    public void loadDataByType(String type) {

        if (NetworkUtil.isNetworkAvailable(((FragmentOne) mView).getActivity())) {
            this.type = type;
            // A new category always starts from page one, with the loading overlay shown.
            mPageIndex = 1;
            loadDataList(true);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((FragmentOne) mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(final boolean showLoadingView) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((FragmentOne) mView).getActivity());
        }
        String uUid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // Page one clears the existing rows and re-enables paging before the request is sent.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
            adapter.clearData();
        }

        JSONObject object = new JSONObject();
        // recentOpen is "1" when GameFragment.isCheck is set, and empty otherwise.
        object.put("recentOpen", GameFragment.isCheck ? "1" : "");
        final int requestId = ++mRequestId;

        // Requests 15 rows per page for the current type.
        ApiProvide.objApi().getGameListByTypeOrTheme("GAME_TYPE", mPageIndex, 15, object.toJSONString(), uUid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGameClassListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (showLoadingView && mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGameClassListResponse gameClassList) {
                        // A newer request has started since this one, so this reply is dropped.
                        if (requestId != mRequestId) {
                            return;
                        }

                        if (gameClassList.getCode() == 200) {
                            adapter.addBodyList(gameClassList.getData());
                            mTotal = gameClassList.getTotalCount();
                            if (mView != null) {
                                // Paging stops once the adapter holds at least mTotal rows. With
                                // mTotal 20, page one adds 15 (15 < 20, paging continues), and
                                // page two adds 5 (20 == 20, paging stops).
                                if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                                    mView.setCanLoadMore(false);
                                }
                                mView.onResponseData("Success", gameClassList.toString());
                            }
                        } else {
                            // A rejected reply for a later page undoes onLoadMore's increment, so
                            // the same page is requested next time.
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                            if (mView != null) {
                                ToastUtil.getInstance().show(((FragmentOne) mView).getActivity(), gameClassList.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the latest request rolls the page back, because an older request's
                        // page may no longer match mPageIndex.
                        if (requestId == mRequestId && mPageIndex > 1) {
                            mPageIndex--;
                        }
                        if (mView != null) {
                            if (showLoadingView) {
                                mView.hideLoading();
                            }
                            mView.onResultStop("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion also calls onResultStop, so the pull indicators close after
                        // every request that finishes without error.
                        if (mView != null) {
                            if (showLoadingView) {
                                mView.hideLoading();
                            }
                            mView.onResultStop("");
                        }
                    }
                });
    }

    /**
     * Keeps the current type and shows no overlay; the pull layout is closed through onResultStop.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * Moves ahead one page before loading; a failure rolls it back.
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }

}
