/*
 * Loads pages of a fixed game-list query and fills the fragment's adapter with them. Requests run
 * on the io scheduler and deliver their results on the Android main thread. mPageIndex is the
 * shared page cursor: loadData and onRefresh reset it to 1, onLoadMore advances it, and a failed
 * request rolls it back. Page 1 is also cached in shared preferences, and the view is told when no
 * more pages remain.
 */
package com.rallabex.wmenggame.Activity.spcialChoice.ListThree;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ListThreePresenter implements ListThreeContract.presenter {
    private ListThreeContract.view mView;

    /**
     * 1-based page number; onLoadMore increments it before the request is sent, so a failure has
     * to move it back.
     */
    private int mPageIndex = 1;
    public int mTotal=0;

    public SpecialChoiceAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    private String type;

    public ListThreePresenter(ListThreeContract.view view, SpecialChoiceAdapter adapter) {
        mView = view;
        this.adapter = adapter;
        // Only works with ListThreeFragment, because the view is cast to reach its activity.
        sharedPrefUtil = new WanSharedPrefUtil(((ListThreeFragment) mView).getActivity());
    }

    @Override
    public void loadData(boolean showLoading) {
        if(mView == null){
            return;
        }
        //首先需要检查网络连接
        boolean isNetworkOk = NetworkUtil.isNetworkAvailable(((ListThreeFragment) mView).getActivity());
        //如果网络连接正常
        if (isNetworkOk) {
            this.type=type;
            //初始化页码
            mPageIndex = 1;
            //加载数据列表
            loadDataList(showLoading);
        } else {
            // Without a network no request is made, so the loading state is cleared here, and a
            // toast is shown.
            mView.hideLoading();
            ToastUtil.getInstance().show(((ListThreeFragment)mView).getActivity(),"\u7f51\u7edc\u672a\u8fde\u63a5");
        }


    }



    private void loadDataList(final boolean isShowProgress) {
        if (sharedPrefUtil == null){
            sharedPrefUtil = new WanSharedPrefUtil(((ListThreeFragment) mView).getActivity());
        }
        // Falls back to an empty string when no UUID is stored.
        String uuid =sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");

        // Requesting page 1 turns paging back on, so a refresh after the last page was reached
        // allows loading more again.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        // The page is captured so that each response can be checked against the current cursor
        // when it arrives.
        final int page = mPageIndex;
        // 固定的查询参数
        JSONObject obj_game = new JSONObject();
        obj_game.put("gameName","");
        obj_game.put("gameType","goodRecommend");
        obj_game.put("location","GAME_LIST");
        // The page size is 10. Example: with totalCount 23, the adapter holds 10, then 20, then 23
        // items, and the third page turns paging off.
        ApiProvide.objApi().doGetGameList(mPageIndex,10, obj_game.toJSONString(),uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            if (isShowProgress) mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetGameListResponse value) {
                        if(mView==null){
                            return;
                        }
                        mView.hideLoading();
                        // A response for a page that is no longer current, for example after a
                        // refresh, is dropped once the loading state has been cleared.
                        if (page != mPageIndex) {
                            return;
                        }
                        if (value.getCode()==200){

                            adapter.addBodyList(value.getData(),page==1);
                            // 缓存下第一页数据
                            if(page==1){
                                WanCommonSharedPUtil.getInstance(((ListThreeFragment)mView).getActivity()).setDaChangGameCache(value);
                            }
                            mTotal = value.getTotalCount();
                            // Paging ends as soon as the adapter count reaches or passes the
                            // server total.
                            if (mTotal==adapter.getCount()|| adapter.getCount()>mTotal) {
                                //没有更多的页面
                                mView.setCanLoadMore(false);
                            }

                            mView.onResponseData("Success", value.toString());
                        }else{
                            // Moves the cursor back so the next load-more asks for the same page
                            // again.
                            if (page > 1) {
                                mPageIndex = page - 1;
                            }
                            ToastUtil.getInstance().show(((ListThreeFragment)mView).getActivity(),value.getMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only if no newer request has already moved the cursor.
                        if (page == mPageIndex && page > 1) {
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
     * Passes false, so the pull indicator shows progress instead of the dialog.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex += 1;
        loadDataList(false);
    }


}
