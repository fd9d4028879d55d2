/*
 * Runs the search screen's network calls and feeds the results to the view and the shared list
 * adapter. There are three requests: hot-search terms, a fixed ten-item list of suggested games,
 * and a paged game search by name. Each request runs on the IO scheduler, and its callbacks run on
 * the main thread. Hot-search and suggestion responses are also stored as Gson JSON through
 * WanCommonSharedPUtil. Paged search keeps `gameName` and `mPageIndex` between calls. `loadData`
 * must run first to set the query and page 1; after that, `onRefresh` and `onLoadMore` reuse that
 * query.
 */
package com.rallabex.wmenggame.Activity.search;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.rallabex.wmenggame.data.GameClassItemBean;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGameClassListResponse;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanHotSearchResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.presenter{

    /**
     * Must be a SearchActivity, because every Context-needing call casts it; any other
     * implementation throws ClassCastException.
     */
    private SearchContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;
    /**
     * 1-based number of the last search page requested; it moves forward before a load-more
     * request and moves back if that request fails.
     */
    private int mPageIndex = 1;
    /**
     * Holds the accumulated search results; page 1 replaces its contents and later pages append to
     * them.
     */
    private SearchListAdapter adapter;
    /**
     * Query reused by refresh and load-more; only loadData changes it.
     */
    private String gameName;
    /**
     * Server-reported total match count, compared against adapter.getCount() to decide whether
     * more pages exist.
     */
    public int mTotal = 0;

    public SearchPresenter(SearchContract.view view,SearchListAdapter adapter){
        this.mView = view;
        this.adapter = adapter;
        sharedPrefUtil = new WanSharedPrefUtil((SearchActivity) mView);
    }

    @Override
    public void getHotSearch(final boolean isShowLoading) {
        // Recreates the preferences helper if it was cleared; the constructor normally sets it.
        if(sharedPrefUtil==null){
            sharedPrefUtil = new WanSharedPrefUtil((SearchActivity) mView);
        }
        // The stored UUID defaults to an empty string when none was saved and is sent with the
        // request.
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        obj.put("version", WindowUtil.getAppVName((SearchActivity) mView));

        // When offline, the request is skipped and only a toast is shown; the loading indicator is
        // never shown in that case.
        if (NetworkUtil.isNetworkAvailable((SearchActivity) mView)) {
            ApiProvide.objApi()
                    .doGetHotSearch(obj.toJSONString(),uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanHotSearchResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                         if (mView != null && isShowLoading){
                             mView.showLoading();
                         }
                        }

                        @Override
                        public void onNext(WanHotSearchResponse wanHotSearchResponse) {
                            if (mView == null){
                                return;
                            }
                            if (isShowLoading){
                                mView.hideLoading();
                            }
                            // The view receives the response before it is cached, so a failure
                            // while caching does not hide fresh data.
                            mView.onResponseData("Success", wanHotSearchResponse);

                            String json = new Gson().toJson(wanHotSearchResponse);
                            WanCommonSharedPUtil.getInstance((SearchActivity)mView).setHotSearchCache(json);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null && isShowLoading){
                                mView.hideLoading();
                            }

                        }

                        @Override
                        public void onComplete() {
                            if (mView != null && isShowLoading){
                                mView.hideLoading();
                            }
                        }
                    });
        }else {
            ToastUtil.getInstance().show((SearchActivity) mView, "网络未连接");
        }
    }

    @Override
    public void loadYouLikeData(final boolean isShowLoading) {
        // Always asks for page 1 with 10 items of the GAME_TYPE list under the
        // WanConstant.TAG_KouBeiBang tag; todayOpen is sent empty.
        if (NetworkUtil.isNetworkAvailable((SearchActivity) mView)) {
            String userUUID = UserManage.getInstance().getUserUUID((SearchActivity) mView);
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("todayOpen","");
            ApiProvide.objApi()
                    .getGameListByTypeOrTheme("GAME_TYPE", 1, 10, jsonObject.toJSONString(),userUUID, WanConstant.TAG_KouBeiBang)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameClassListResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (mView != null && isShowLoading){
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGameClassListResponse classListResponse) {
                            if (mView == null)
                                return;
                            // Only a 200 code with non-null data reaches the view; anything else
                            // shows the server's message as a toast.
                            if (classListResponse.getCode() == 200
                                    && classListResponse.getData() != null) {
                                List<GameClassItemBean> classListBeans = classListResponse.getData();
                                List<GameItemBean> classList = new ArrayList<>();
                                for (GameClassItemBean classItemBean : classListBeans){
                                    GameItemBean itemBean = transform(classItemBean);
                                    classList.add(itemBean);
                                }

                                // Wraps the converted items in a synthetic search response with
                                // code 200, so the view can handle suggestions the same way as
                                // search results. The "MayYouLike" tag tells it which kind this
                                // is.
                                WanGetGameListResponse response = new WanGetGameListResponse();
                                response.setCode(200);
                                response.setMsg("");
                                response.setData(classList);

                                // The third argument is null because suggestions are not placed
                                // into the search adapter here.
                                mView.onResponseSearchData("MayYouLike", response, null);

                                String json = new Gson().toJson(response);
                                WanCommonSharedPUtil.getInstance((SearchActivity)mView).setYouLikeCache(json);
                            } else {
                                ToastUtil.getInstance().show((SearchActivity) mView, classListResponse.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null && isShowLoading){
                                mView.hideLoading();
                            }

                        }

                        @Override
                        public void onComplete() {
                            if (mView != null && isShowLoading){
                                mView.hideLoading();
                            }
                        }
                    });
        }else {
            ToastUtil.getInstance().show((SearchActivity) mView, "网络未连接");
        }
    }



    /**
     * Copies fields one by one from the category-list item into the search-list item type. Any
     * GameItemBean field not listed keeps its default value.
     */
    private GameItemBean transform(GameClassItemBean gameItemBean) {
        GameItemBean bean = new GameItemBean();
        bean.setGame_id(gameItemBean.getId());
        bean.setLogo_url(gameItemBean.getLogoUrl());
        bean.setGame_name(gameItemBean.getGameName());
        bean.setTitle(gameItemBean.getTitle());
        bean.setGameType(gameItemBean.getTypeNamesList());
        bean.setDownload_Url(gameItemBean.getDownloadUrl());
        bean.setDiscount(gameItemBean.getDiscount());
        bean.setDiscountType(gameItemBean.getDiscountType());
        bean.setWealf(gameItemBean.getWealf());
        bean.setProgress(gameItemBean.getProgress());
        bean.setDownloadTag(gameItemBean.getDownloadTag());
        bean.setApplicationId(gameItemBean.getApplicationId());
        bean.setHavaGift(gameItemBean.getHavaGift());
        bean.setOpenServerDate(gameItemBean.getOpenServerDate());
        bean.setWaterMark(gameItemBean.getWaterMark());
        bean.setGamehotlevel(gameItemBean.getGamehotlevel());
        return bean;
    }


    @Override
    public void loadData(String mCurGameName,boolean isshowProgress) {
        if (NetworkUtil.isNetworkAvailable((SearchActivity) mView)) {
            // The query and the page reset are stored only when the network is up; an offline call
            // leaves the previous query in place for later refreshes.
            gameName = mCurGameName;
            mPageIndex = 1;
            loadDataList(isshowProgress);
        }else {
            // Hiding the loading state here also ends any pull gesture the view is showing.
            mView.hideLoading();
            ToastUtil.getInstance().show((SearchActivity) mView, "网络未连接");
        }
    }

    private void loadDataList(final boolean isShowLoading) {
        if(sharedPrefUtil==null){
            sharedPrefUtil = new WanSharedPrefUtil((SearchActivity) mView);
        }
        String userUUID = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // A new first page re-enables load-more, since a previous query may have turned it off.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }

        String attributeThemes = "";
        String attributeTypes = "";
        String gameType = "";
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("attributeThemes", attributeThemes);
        object.put("attributeTypes", attributeTypes);
        object.put("gameName", gameName);
        object.put("gameType", gameType);
        object.put("location", "INDEX_SEARCH");
        boolean isEmulator = EmulatorHelper.isEmulator((SearchActivity) mView);
        int pageSize = 10;
        // Emulators get 15 results per page instead of 10.
        if (isEmulator){
            pageSize = 15;
        }
        // Captured so the callbacks know which page this response belongs to, even if a refresh or
        // another load-more changes mPageIndex while the request is in flight.
        final int requestedPage = mPageIndex;
        ApiProvide.objApi()
                .doGetGameList(
                        mPageIndex,
                        pageSize,
                        object.toJSONString(), userUUID
                        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null && isShowLoading){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse wanGetGameListResponse) {
                        mView.hideLoading();
                        if (wanGetGameListResponse.getCode() == 200) {
                            // The second argument is true only for page 1, so a fresh search
                            // replaces the list and later pages append to it.
                            adapter.addBodyList(wanGetGameListResponse.getData(), requestedPage == 1);
                            mTotal = wanGetGameListResponse.getTotalCount();
                            // Load-more stops once the list holds at least the total. Example:
                            // total 23 with 10 per page gives 10, then 20 (still more), then 23 on
                            // page 3, which equals the total and turns load-more off.
                            if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseSearchData("Success", wanGetGameListResponse, adapter.getDatas());
                        } else {
                            // On a failed load-more, the page counter moves back so the next
                            // attempt asks for the same page again. Example: page 3 fails, so
                            // mPageIndex returns to 2 and the next onLoadMore asks for 3 again. A
                            // failure on page 1, or one after a newer request has moved the
                            // counter, leaves it untouched.
                            if (requestedPage > 1 && mPageIndex == requestedPage) {
                                mPageIndex--;
                            }
                            ToastUtil.getInstance().show((SearchActivity) mView, wanGetGameListResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestedPage > 1 && mPageIndex == requestedPage) {
                            mPageIndex--;
                        }
                        if (mView != null){
                            mView.hideLoading();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (mView != null){
                            mView.hideLoading();
                        }
                    }
                });
    }


    /**
     * Reloads page 1 of the current query without the loading dialog; the pull layout shows the
     * progress instead.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * Advances the page before the request; loadDataList's failure handling moves it back. The
     * caller must check whether more pages remain.
     */
    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }
}
