/*
 * Fetches pages of a game list for a given type and appends them to the adapter it shares with the
 * fragment, tracking the page number and whether more pages remain. loadData checks connectivity,
 * stores the type and starts at page 1; onRefresh reloads page 1 and onLoadMore advances one page,
 * all through loadDataList. Each request runs on an io thread and is delivered on the main thread,
 * where it drives the view's hideLoading, setCanLoadMore and onResponseData. The view must be a
 * FirstPublishFragment, because it is cast to reach its activity.
 */
package com.rallabex.wmenggame.Activity.firstPublish.today;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.gameList.GameListAdapter;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanDataSPCache;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FirstPublishPresenter implements FirstPublishContract.presenter {
    /**
     * Next page to request, starting at 1; onLoadMore increments it and a failed request rolls it
     * back.
     */
    private int mPageIndex = 1;


    private FirstPublishContract.view mView;
    public GameListAdapter adapter;
    public int mTotal = 0;
    private WanSharedPrefUtil sharedPrefUtil;
    private String type;

    public FirstPublishPresenter(FirstPublishContract.view mView, GameListAdapter gameListAdapter) {
        this.mView = mView;
        this.adapter = gameListAdapter;
        sharedPrefUtil = new WanSharedPrefUtil(((FirstPublishFragment)mView).getActivity());
    }

    @Override
    public void loadData(String filter, boolean showLoading) {
        if (!NetworkUtil.isNetworkAvailable(((FirstPublishFragment)mView).getActivity())) {
            // Without a network the request is skipped and type and page are left unchanged;
            // hideLoading still runs so a pull in progress stops.
            if (mView == null) return;

            mView.hideLoading();

            ToastUtil.getInstance().show(((FirstPublishFragment)mView).getActivity(), "网络未连接");

            return;
        }

        this.type = filter;
        mPageIndex = 1;
        loadDataList(showLoading);
    }

    private void loadDataList(final boolean showLoading) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil = new WanSharedPrefUtil(((FirstPublishFragment)mView).getActivity());
        }

        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

        // Starting from page 1 re-enables paging until the count check below disables it again.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }

        JSONObject obj = new JSONObject();
        obj.put("gameName","");
        // An empty or null type falls back to "firstPublish".
        obj.put("gameType", TextUtils.isEmpty(type) ? "firstPublish" : type);
        obj.put("location","GAME_LIST");
        // Emulators get 15 items per page, other devices 10.
        int pageSize = EmulatorHelper.isEmulator(((FirstPublishFragment)mView).getActivity()) ? 15 : 10;
        // Captured so the callbacks act on the page this request was made for, even if refresh or
        // load-more changes mPageIndex before it returns.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetGameList(mPageIndex, pageSize, obj.toJSONString(),uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanGetGameListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mView != null && showLoading) mView.showLoading();
            }

            @Override
            public void onNext(WanGetGameListResponse response) {
                if (mView == null) return;

                mView.hideLoading();

                if (response.getCode() == 200) {
                    // The flag tells the adapter whether this response is for page 1.
                    adapter.addBodyList(response.getData(), pageIndex == 1);

                    if (pageIndex == 1) {
                        // Only page 1 is cached.
                        WanDataSPCache.getInstance(((FirstPublishFragment)mView).getActivity()).setTodayPublishCache(response);
                    }

                    mTotal = response.getTotalCount();
                    // Paging stops once the adapter holds at least the reported total; example:
                    // total 25 with 10 per page gives 10, 20, then 25 items, and the third page
                    // disables loading more.
                    if (mTotal == adapter.getCount()) {
                        mView.setCanLoadMore(false);
                    } else if (adapter.getCount() > mTotal) {
                        mView.setCanLoadMore(false);
                    }

                    mView.onResponseData("Success", response.toString());
                } else {
                    // On a non-200 code the increment from onLoadMore is undone, so the next
                    // bottom pull asks for the same page again.
                    if (mPageIndex > 1) mPageIndex--;
                    ToastUtil.getInstance().show(((FirstPublishFragment)mView).getActivity(), response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as a non-200 response, but no message is shown.
                if (mPageIndex > 1) mPageIndex--;
                if (mView != null) mView.hideLoading();
            }

            @Override
            public void onComplete() {
                if (mView != null) mView.hideLoading();
            }
        });
    }

    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex++;
        loadDataList(false);
    }
}
