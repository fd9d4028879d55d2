/*
 * Requests pages of history games, 20 per request, on an IO thread and handles each page on the
 * main thread, appending it to the shared adapter. A title row is inserted before each new date
 * group. The page number, the count of inserted titles and the last title are state kept across
 * pages. loadData and onRefresh reset this state for page 1, and onLoadMore advances the page.
 * After each page, the adapter's item count is compared with the server total plus the title count
 * to tell the view whether more can be loaded. A failed or erroring load rolls the page number
 * back.
 */
package com.rallabex.wmenggame.Activity.firstPublish.history;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.firstPublish.history.adapter.LinearRecyclerAdapter;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetHistoryListResponse;
import com.rallabex.wmenggame.data.response.WanHistoryGroupBean;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter implements HistoryContract.presenter {
    private HistoryContract.view mView;

    public LinearRecyclerAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * One-based page sent to the server. onLoadMore increments it before the request, and a failed
     * request rolls it back.
     */
    private int mPageIndex = 1;

    public int mTotal = 0;

    //已添加的分组标题个数
    private int groupSize = 0;
    //最后的分组的标题
    private String lastGroupTitle = "";


    public HistoryPresenter(HistoryContract.view mView, LinearRecyclerAdapter adapter) {
        this.mView = mView;
        this.adapter = adapter;
        // Casts the view to HistoryFragment to get a Context. Any other view implementation throws
        // ClassCastException here.
        sharedPrefUtil = new WanSharedPrefUtil(((HistoryFragment) mView).getActivity());
    }

    @Override
    public void loadData(boolean showLoadding) {
        if (NetworkUtil.isNetworkAvailable(((HistoryFragment) mView).getActivity())) {
            // Only the page and the title count are reset here. lastGroupTitle is cleared in
            // loadDataList when the page is 1.
            mPageIndex = 1;
            groupSize = 0;
            loadDataList(showLoadding);
        } else {
            if (this.mView == null) {
                return;
            }
            // Stopping the loader also stops the pull layout, so an offline refresh does not leave
            // the header spinning.
            mView.hideLoading();
            ToastUtil.getInstance().show(((HistoryFragment) mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(boolean showLoadding) {
        if (sharedPrefUtil == null){
            sharedPrefUtil = new WanSharedPrefUtil(((HistoryFragment) mView).getActivity());
        }
        String mNewUUID = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // On page 1, re-enabling load-more lets an exhausted list load again after a refresh.
        // Clearing the last title makes sure the first group of the fresh data gets its title.
        if (mPageIndex == 1) {
            //第一页时重置加载更多状态和分组标题
            mView.setCanLoadMore(true);
            lastGroupTitle = "";
        }

        JSONObject params = new JSONObject();
        params.put("gameName", "");
        params.put("gameType", "historyPublish");
        params.put("location", "GAME_LIST");

        // Captured at request time because a later onRefresh or onLoadMore can change mPageIndex
        // before this response arrives. Whether to clear the adapter must follow the page that
        // this response answers.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetHistoryGameList(mPageIndex, 20, params.toJSONString(), mNewUUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetHistoryListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs synchronously when subscribing, before the request is sent.
                        if (mView != null && showLoadding) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetHistoryListResponse response) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.getCode() == 200 && response.getData() != null) {
                            if (pageIndex == 1) {
                                // Clearing on page 1 makes a refresh replace the list instead of
                                // appending to it.
                                adapter.clearData();
                            }

                            List<GameItemBean> mTempGames = new ArrayList<>();

                            for(WanHistoryGroupBean groupBean : response.getData()){
                                // Groups with no date or no games are skipped entirely, so no
                                // empty title row is added.
                                if (TextUtils.isEmpty(groupBean.getDate())  ||
                                        groupBean.getHisGameList() == null  || groupBean.getHisGameList().size() <= 0){
                                    continue;
                                }

                                // lastGroupTitle survives across pages, so a group split between
                                // pages gets only one title. For example, page 1 has groups A and
                                // B and page 2 has B and C: titles A and B are added on page 1,
                                // only C on page 2, and groupSize becomes 3.
                                if (!lastGroupTitle.equals(groupBean.getDate())){//判断该分组的标题是否与记录的标题相等；若不等，则添加该分组的标题
                                    lastGroupTitle = groupBean.getDate();
                                    GameItemBean gameItemBean = new GameItemBean();
                                    gameItemBean.setGroupTitle(groupBean.getDate());
                                    gameItemBean.setIsGroupTitle(true);

                                    groupSize = groupSize + 1;
                                    mTempGames.add(gameItemBean);
                                }

                                mTempGames.addAll(groupBean.getHisGameList());
                            }

                            adapter.addBodyList(mTempGames);

                            // For example, with a server total of 45 and 3 titles added, mTotal is
                            // 48. Load-more is switched off once getItemCount is 48 or more.
                            mTotal = response.getTotalCount() + groupSize;//总数为服务器返回的条目数加上分组标题数

                            if (mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal) {
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", response.toString());
                        } else {
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again. Page 1 never drops below 1.
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show(((HistoryFragment) mView).getActivity(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as a server failure, but no toast is shown for a transport
                        // error.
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
                            // onNext has already hidden the loader; calling it again here only
                            // repeats the stop.
                            mView.hideLoading();
                        }
                    }
                });
    }

    public void onRefresh() {
        // Unlike loadData, this does not check the network first and never shows the loading
        // indicator.
        mPageIndex = 1;
        groupSize = 0;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }

}
