/*
 * Fetches game lists through ApiProvide on the io scheduler and handles the results on the main
 * thread. loadYoulikeData asks for one fixed page of 20 "mayLike" games and passes it only to the
 * view. loadData, onRefresh and onLoadMore share mPageIndex and gameName and all go through
 * loadDataList. That method requests pages of 10, replaces or appends the adapter rows, and turns
 * load-more off once the row count reaches the server total. mView is cast to SelectGameActivity
 * for Context and toasts, so the view must be that activity. onLoadMore and onRefresh reuse the
 * last keyword set by loadData, or the field's initial value if loadData has not run.
 */
package com.rallabex.wmenggame.Activity.selectGame;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectGamePresenter implements SelectGameContract.presenter {


    private SelectGameContract.view mView;
    /**
     * This is the 1-based page last requested by the search flow. onLoadMore bumps it before
     * sending, and a failed page rolls it back so the next load-more asks for the same page again.
     */
    private int mPageIndex = 1;
    public int mTotal = 0;
    private String gameName = "d";
    private SelectGameAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;

    public SelectGamePresenter(SelectGameContract.view view, SelectGameAdapter adapter) {
        this.mView = view;
        this.adapter = adapter;
        // Throws ClassCastException here if the view is not a SelectGameActivity.
        sharedPrefUtil = new WanSharedPrefUtil((SelectGameActivity) mView);
    }

    @Override
    public void loadYoulikeData() {
        // With no network, no request is sent: loading is hidden and a toast is shown.
        boolean b = NetworkUtil.isNetworkAvailable((SelectGameActivity) mView);
        if (b) {
            if (sharedPrefUtil == null) {
                sharedPrefUtil = new WanSharedPrefUtil((SelectGameActivity) mView);
            }
            // The stored UUID is sent with every list request, and an empty string is sent when
            // none is saved.
            String json = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("attributeThemes", "");
            jsonObject.put("attributeTypes", "");
            jsonObject.put("gameName","");
            jsonObject.put("gameType","mayLike");
            jsonObject.put("location","GAME_LIST");


            ApiProvide.objApi().doGetGameList(1, 20, jsonObject.toJSONString(), json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetGameListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            if (mView != null) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetGameListResponse dataBean) {
                            if (mView == null) return;
                            mView.hideLoading();
                            // Only code 200 counts as success. Any other code shows the server's
                            // message as a toast. This flow never touches the adapter.
                            if (dataBean.getCode() == 200) {
                                mView.onResponseSearchData("MayYouLike",dataBean);
                            } else {
                                ToastUtil.getInstance().show((SelectGameActivity) mView, dataBean.getMsg());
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
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show((SelectGameActivity) mView, "网络未连接");
        }
    }

    @Override
    public void loadData(String keyWord, boolean isShowLoading) {
        boolean b = NetworkUtil.isNetworkAvailable((SelectGameActivity) mView);
        if (b) {
            // A null keyword becomes an empty string, and a new search always starts again at page
            // 1.
            gameName = TextUtils.isEmpty(keyWord) ? "" : keyWord;
            mPageIndex = 1;
            loadDataList(isShowLoading);

        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show((SelectGameActivity) mView, "网络未连接");
        }
    }

    private void loadDataList(boolean isShowLoading) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil((SelectGameActivity) mView);
        }
        String json = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // A first page turns load-more back on before the request, so a new search or refresh can
        // page again after an earlier list was exhausted.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("attributeThemes", "");
        jsonObject.put("attributeTypes", "");
        jsonObject.put("gameName" ,gameName);
        jsonObject.put("gameType","");
        jsonObject.put("location","RECHARGE_SEARCH");




        // The page number is captured so the callbacks can tell whether mPageIndex has moved on
        // since this request was sent.
        final int page = mPageIndex;
        ApiProvide.objApi().doGetGameList(page, 10, jsonObject.toJSONString(), json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator appears only when the caller asks for it.
                        // onRefresh and onLoadMore both pass false.
                        if (mView != null && isShowLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse dataBean) {
                        if (mView == null) return;
                        mView.hideLoading();
                        // A response for a page that is no longer the current one (a refresh or
                        // new keyword came after it) is dropped.
                        if (page != mPageIndex) return;
                        if (dataBean.getCode() == 200) {
                            // The page index is taken when the request is sent, so a page-1 response
                            // replaces the rows and later pages append.
                            adapter.addBodyList(dataBean.getData(), page == 1);
                            mTotal = dataBean.getTotalCount();
                            // Load-more is switched off once the adapter holds at least the total
                            // count. Example: with a total of 25 and pages of 10, the third page
                            // brings the count to 25 and disables it.
                            if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseSearchData("Success",dataBean);
                        } else {
                            // A rejected later page undoes the increment, so the index points back
                            // at the last page that loaded. A rejected page 1 leaves the index at
                            // 1.
                            if (page > 1) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show((SelectGameActivity) mView, dataBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The index is rolled back only if no newer request has changed it in the
                        // meantime.
                        if (page > 1 && mPageIndex == page) {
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
     * Reloads page 1 with the current keyword. Unlike loadData, it does no network check.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * Increments first so that loadDataList requests the next page. Failures undo the increment in
     * the callbacks.
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }
}
