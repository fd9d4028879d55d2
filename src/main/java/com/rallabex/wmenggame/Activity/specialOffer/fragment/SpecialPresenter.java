/*
 * Loads pages of ten games for a SpecialFragment and feeds them into the shared
 * SpecialOfferAdapterNew. loadData (after a network check) and onRefresh reset mPageIndex to 1,
 * and onLoadMore advances it; all three request through loadDataList on the IO scheduler and
 * handle the result on the main thread. Page 1 replaces the adapter rows, later pages append, and
 * a failed page moves mPageIndex back. The view is cast to SpecialFragment throughout, so another
 * view implementation throws ClassCastException.
 */
package com.rallabex.wmenggame.Activity.specialOffer.fragment;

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

public class SpecialPresenter implements SpecialContract.presenter {

    private SpecialContract.view mView;
    /**
     * Current 1-based page; it is rolled back on failure so the next load-more asks for the same
     * page.
     */
    private int mPageIndex = 1;
    public int  mTotal     = 0;
    private String type;
    public SpecialOfferAdapterNew adapter;
    private WanSharedPrefUtil sharedPrefUtil;

    public SpecialPresenter(SpecialContract.view mView, SpecialOfferAdapterNew freeAdapter) {
        this.mView = mView;
        this.adapter = freeAdapter;
        sharedPrefUtil = new WanSharedPrefUtil(((SpecialFragment) mView).getActivity());
    }

    @Override
    public void loadData(boolean showLoading) {
        if (null == mView) {
            return;
        }
        // Without a network connection no request is made and the loading indicator is hidden.
        if (NetworkUtil.isNetworkAvailable(((SpecialFragment) mView).getActivity())) {
            this.type = this.type;
            mPageIndex = 1;
            loadDataList(showLoading);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((SpecialFragment)mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(boolean showLoading) {
        if (sharedPrefUtil == null) {
            sharedPrefUtil=new WanSharedPrefUtil(((SpecialFragment)mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // A first-page load re-enables the paging that an earlier complete list turned off.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        JSONObject paramObject = new JSONObject();
        paramObject.put("gameName", "");
        paramObject.put("gameType", "newGame");
        paramObject.put("location", "GAME_LIST");
        // Requests page mPageIndex with page size 10 and a fixed filter, sending the stored UUID,
        // or an empty string if none is saved.
        ApiProvide.objApi().doGetGameList(mPageIndex,10,paramObject.toJSONString(), uuid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanGetGameListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mView == null) {
                    return;
                }
                if (showLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(WanGetGameListResponse value) {
                if (mView == null) {
                    return;
                }
                // Drops the result if the host activity is gone, so the adapter and view are not
                // touched.
                if (null==((SpecialFragment) mView).getActivity()||((SpecialFragment) mView).getActivity().isFinishing()||

                        ((SpecialFragment) mView).getActivity().isDestroyed()) {
                    return;
                }
                mView.hideLoading();
                if (value.getCode()== 200) {
                    adapter.addBodyList(value.getData(),mPageIndex == 1);
                    mTotal = value.getTotalCount();
                    // Paging stops once the adapter holds at least the total; for example, a total
                    // of 23 is reached after pages of 10, 10 and 3.
                    if (mTotal == adapter.getCount() ||adapter.getCount()>mTotal) {
                        mView.setCanLoadMore(false);
                    }
                    mView.onResponseData("Success", value.toString());
                } else {
                    // A rejected page is undone so onLoadMore requests it again; page 1 never
                    // drops below 1.
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    ToastUtil.getInstance().show(((SpecialFragment)mView).getActivity(), value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The rollback runs before the view check, so the index is corrected even when the
                // view is gone.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }

    /**
     * Unlike loadData, this skips the network check and never shows the loading indicator.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }


    public void onLoadMore() {
        mPageIndex ++;
        loadDataList(false);
    }



}
