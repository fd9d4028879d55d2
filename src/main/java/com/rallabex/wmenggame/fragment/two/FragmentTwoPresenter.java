/*
 * Loads game categories and paged game lists through ApiProvide. Each request runs on the io
 * scheduler and its result is handled on the Android main thread. List pages are appended directly
 * to the shared adapter, and the view is then told whether more pages exist and when loading
 * stops. mPageIndex is set to 1 by loadDataByType and onRefresh and advanced by onLoadMore. Page-1
 * loads clear the adapter and re-enable load-more, and a failed later page rolls the index back.
 * The constructor and toasts cast the view to FragmentTwo, so only that view type works here.
 */
package com.rallabex.wmenggame.fragment.two;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGameClassListResponse;
import com.rallabex.wmenggame.data.response.WanGameClassTypeResponse;
import com.rallabex.wmenggame.fragment.game.GameFragment;
import com.rallabex.wmenggame.fragment.one.FragmentGamelistAdapter;
import com.rallabex.wmenggame.fragment.one.FragmentOneContract;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FragmentTwoPresenter implements FragmentOneContract.presenter {
    /**
     * One-based number of the page most recently requested.
     */
    private int mPageIndex = 1;
    /**
     * Total game count from the last successful list response, compared with the adapter size to
     * decide whether more pages exist.
     */
    public int mTotal = 0;
    /**
     * Category code of the current list. It stays null until loadDataByType succeeds its network
     * check, and loadDataList calls type.equals, so that call must come before onRefresh or
     * onLoadMore.
     */
    private String type;
    private FragmentOneContract.view mView;
    private FragmentGamelistAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;

    public FragmentTwoPresenter(FragmentOneContract.view mView, FragmentGamelistAdapter adapter) {
        this.mView = mView;
        this.adapter = adapter;
        sharedPrefUtil = new WanSharedPrefUtil(((FragmentTwo) mView).getActivity());
    }

    @Override
    public void loadGameType() {
        if (NetworkUtil.isNetworkAvailable(((FragmentTwo) mView).getActivity())) {
            // Requests the "GAME_THEME" categories. Only code 200 reaches the view, other codes
            // show the server message as a toast, and transport errors are ignored silently.
            ApiProvide.objApi().getGameTypeAndTheme("GAME_THEME")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameClassTypeResponse>() {
                        @Override
                        public void onNext(WanGameClassTypeResponse baseResponse) {
                            if (baseResponse.getCode() == 200) {
                                mView.onResponseTypeData("Success", baseResponse);
                            } else {
                                ToastUtil.getInstance().show(((FragmentTwo) mView).getActivity(), baseResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        } else {
            ToastUtil.getInstance().show(((FragmentTwo) mView).getActivity(), "网络未连接");
        }
    }

    @Override
    public void loadSameGameList(String s, int position, String groupId) {

    }

    @Override
    public void loadDataByType(String type) {
        // The type and page are changed only when the network is available. Otherwise the loading
        // dialog is hidden and the previous type stays in effect.
        if (NetworkUtil.isNetworkAvailable(((FragmentTwo) mView).getActivity())) {
            this.type = type;
            mPageIndex = 1;
            loadDataList(true);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((FragmentTwo) mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(final boolean isShowLoading) {
        if (null == sharedPrefUtil) {
            sharedPrefUtil = new WanSharedPrefUtil(((FragmentTwo) mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // Snapshot of the page this request asks for, so the callbacks can tell whether a newer
        // load has moved mPageIndex since.
        final int page = mPageIndex;
        // A page-1 load clears the list before the request is sent, so the list stays blank until
        // the response arrives.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
            adapter.clearData();
        }
        JSONObject jsonObject = new JSONObject();
        // Sends "1" when GameFragment.isCheck is set and an empty string otherwise.
        jsonObject.put("recentOpen", GameFragment.isCheck ? "1" : "");
        // TAG_KouBeiBang is requested under "GAME_TYPE" and every other code under "GAME_THEME",
        // with 15 items per page.
        ApiProvide.objApi().getGameListByTypeOrTheme(type.equals(WanConstant.TAG_KouBeiBang) ? "GAME_TYPE" : "GAME_THEME", mPageIndex, 15, jsonObject.toJSONString(), uuid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGameClassListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears only for loads started by loadDataByType; refresh and
                        // load-more pass false and rely on the pull indicator.
                        if (isShowLoading && mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGameClassListResponse baseRequestResponse) {
                        if (baseRequestResponse.getCode() == 200) {
                            adapter.addBodyList(baseRequestResponse.getData());
                            mTotal = baseRequestResponse.getTotalCount();
                            if (mView != null) {
                                // Load-more stops once the count reaches or passes the total. For
                                // example, with a total of 40, pages of 15, 15 and 10 reach 40 on
                                // page 3.
                                if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                                    mView.setCanLoadMore(false);
                                }
                                mView.onResponseData("Success", baseRequestResponse.toString());
                            }
                        } else {
                            // If page 3 fails and no newer load has changed the index, it drops
                            // back to 2, so the next load-more retries page 3. A failed page 1
                            // stays at 1.
                            if (page > 1 && mPageIndex == page) mPageIndex--;
                            if (mView != null)
                                ToastUtil.getInstance().show(((FragmentTwo) mView).getActivity(), baseRequestResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page > 1 && mPageIndex == page) mPageIndex--;
                        if (mView != null) {
                            if (isShowLoading) {
                                mView.hideLoading();
                            }
                            // Runs on both error and completion, so the pull layout is stopped
                            // whichever way the request ends.
                            mView.onResultStop("");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            if (isShowLoading) {
                                mView.hideLoading();
                            }
                            mView.onResultStop("");
                        }
                    }
                });
    }

    public void onRefresh() {
        // Reloads page 1 of the current type without checking the network first; loadDataList
        // clears the adapter for page 1.
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        // Moves to the next page before requesting it; the error paths above undo this increment
        // if that page fails.
        mPageIndex++;
        loadDataList(false);
    }
}
