/*
 * Loads paged game lists from the API for one game type and feeds them into the shared
 * GameListAdapter. The view it drives is cast to GameListActivity wherever a context is needed.
 * loadData stores the type and restarts at page 1, onRefresh restarts with the stored type, and
 * onLoadMore moves to the next page. All three go through loadDataList, which runs the request on
 * the io scheduler and handles the results on the main thread. Each first-page request bumps a
 * generation counter, and any response from an older generation is dropped, so a stale page cannot
 * arrive after a refresh. When a later page fails, mPageIndex is rolled back so that the next
 * load-more asks for that page again.
 */
package com.rallabex.wmenggame.Activity.gameList;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GameListPresenter implements GameListContract.presenter {
    private GameListContract.view mView;
    public GameListAdapter adapter;
    /**
     * One-based page number that the next request sends.
     */
    private int mPageIndex = 1;
    /**
     * Increments on each page-1 request; callbacks compare it with the value they captured to
     * detect responses that a refresh has made stale.
     */
    private int mRequestGeneration = 0;
    /**
     * Total item count reported by the server's last successful response.
     */
    public int mTotal = 0;
    private String type;
    private WanSharedPrefUtil sharedPrefUtil;

    public GameListPresenter(GameListContract.view view, GameListAdapter adapter){
        this.mView = view;
        this.adapter = adapter;
        // The view must be a GameListActivity, because it is cast to one here and in later calls.
        this.sharedPrefUtil = new WanSharedPrefUtil((GameListActivity)mView);
    }

    @Override
    public void loadData(String tag, boolean showLoadFrame) {
        // Without a network connection, this only hides loading and shows a toast saying the
        // network is not connected; the type and page are left unchanged.
        if (NetworkUtil.isNetworkAvailable(((GameListActivity) mView))){
            this.type = tag;
            mPageIndex = 1;
            loadDataList(showLoadFrame);
        }else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((GameListActivity) mView), "网络未连接");
        }
    }

    private void loadDataList(boolean showLoadFrame) {
        if (sharedPrefUtil == null) sharedPrefUtil = new WanSharedPrefUtil((GameListActivity)mView);
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // A first-page load starts a new generation and turns load-more back on, since the
        // previous list may have reached its end.
        if (mPageIndex == 1){
            mRequestGeneration++;
            mView.setCanLoadMore(true);
        }
        // Captured because mPageIndex and mRequestGeneration can change before the response
        // arrives.
        final int pageIndex = mPageIndex;
        final int generation = mRequestGeneration;
        // Request body: an empty game name, the stored type or "", and the fixed GAME_LIST
        // location.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameName","");
        jsonObject.put("gameType",!TextUtils.isEmpty(type) ? type : "");
        jsonObject.put("location","GAME_LIST");

        int pageSize = 10;

        //? 模拟器上一页展示15个游戏
        boolean isEmulator = EmulatorHelper.isEmulator(((GameListActivity) mView));
        // Emulators get 15 items per page instead of 10.
        if (isEmulator) pageSize = 15;

        ApiProvide.objApi().doGetGameList(mPageIndex,pageSize,jsonObject.toJSONString(),uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only loadData can ask for the loading frame; refresh and load-more pass
                        // false.
                        if (mView != null && showLoadFrame){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse wanGetGameListResponse) {
                        if (mView == null) return;
                        // Loading is hidden before the generation check, so the indicator also
                        // clears when a stale response is dropped.
                        mView.hideLoading();
                        // For example, page 2 is requested under generation 3, and then a refresh
                        // raises the generation to 4. When page 2 arrives it still carries 3, so
                        // it is ignored.
                        if (generation != mRequestGeneration) return;
                        if (wanGetGameListResponse.getCode() == 200){

                            // Only a first-page response replaces the list; later pages append to
                            // it.
                            if (pageIndex == 1) adapter.clearData();

                            adapter.addBodyList(wanGetGameListResponse.getData());
                            mTotal = wanGetGameListResponse.getTotalCount();
                            // Load-more stops once the list holds at least the server total. With
                            // 23 items and pages of 10, the counts go 10, 20, 23, and it stops
                            // after the third page.
                            if (mTotal == adapter.getCount() || adapter.getCount() > mTotal){
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success",wanGetGameListResponse.toString());
                        }else {
                            // A failed later page is rolled back only if it is still the newest
                            // page requested. For example, if page 3 fails while mPageIndex is 3,
                            // the index becomes 2 and the next load-more asks for page 3 again. A
                            // failed page 1 stays at 1.
                            if (pageIndex > 1 && pageIndex == mPageIndex) mPageIndex = pageIndex - 1;
                            ToastUtil.getInstance().show(((GameListActivity) mView), wanGetGameListResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as a non-200 response, but it also requires the request to
                        // belong to the current generation.
                        if (generation == mRequestGeneration && pageIndex > 1 && pageIndex == mPageIndex) mPageIndex = pageIndex - 1;
                        if (mView != null) mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.hideLoading();
                    }
                });
    }

    /**
     * Reuses the type stored by loadData and skips both the network check and the loading frame.
     */
    public void onRefresh(){
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore(){
        // The index advances before the request, since the request captures mPageIndex and the
        // response handler uses it to decide whether to clear.
        mPageIndex += 1;
        loadDataList(false);
    }
}
