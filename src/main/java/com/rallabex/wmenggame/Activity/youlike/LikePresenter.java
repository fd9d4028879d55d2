/*
 * Drives the paged "you like" game list for a LikeContract.view, which must be a YouLikeActivity
 * because it is cast to one for network checks, toasts and the user UUID. loadData resets to page
 * 1 and stores the game type; onRefresh and onLoadMore adjust mPageIndex and reuse loadDataList,
 * which requests ten games per page and feeds them into the shared YouLikeAdapter. Page 1 replaces
 * the adapter list and later pages append to it. mPageIndex, type and mTotal carry state between
 * calls, and a failed page rolls mPageIndex back. getUserHobbies and uploadUserSelectedHobby are
 * separate one-shot requests about the user's hobby tags.
 */
package com.rallabex.wmenggame.Activity.youlike;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.data.response.WanUserHobbyResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LikePresenter implements LikeContract.presenter {
    private LikeContract.view mView;
    private YouLikeAdapter adapter;
    /**
     * One-based number of the page last requested; failures undo the increment, so a retry asks
     * for the same page again.
     */
    private int mPageIndex = 1;
    /**
     * Total game count the server reports for the current query, compared with the adapter size to
     * end paging.
     */
    public int mTotal = 0;
    /**
     * Category filter kept from loadData so that refresh and load-more query the same type.
     */
    private String type = "";

    public LikePresenter(LikeContract.view view ,YouLikeAdapter adapter){
        this.mView = view;
        this.adapter = adapter;
    }
    @Override
    public void loadData(String type,boolean isShowLoading) {
        // Without a network it only hides the loading view and shows a toast, leaving page and
        // type as they were.
        if (NetworkUtil.isNetworkAvailable(((YouLikeActivity) mView))) {
            mPageIndex = 1;
            this.type = type;
            loadDataList(isShowLoading);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(((YouLikeActivity) mView), "网络未连接");
        }
    }

    private void loadDataList(boolean isShowLoading) {
        // A fresh first page turns load-more back on, since an earlier fully loaded list may have
        // switched it off.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);

        }
        JSONObject object = new JSONObject();
        object.put("uuid", UserManage.getInstance().getUserUUID(((YouLikeActivity) mView)));
        // A null or empty type is sent as "ALL".
        object.put("gameType",TextUtils.isEmpty(type)?"ALL":type);
        // Asks for page mPageIndex with ten items per page; the work runs on the io scheduler and
        // callbacks arrive on the main thread.
        ApiProvide.objApi().getUserLikeGameList(mPageIndex,10,object.toJSONString(),
                WanConstant.API_PARAM_WM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator appears only on request; refresh and load-more
                        // pass false.
                        if (mView != null && isShowLoading) mView.showLoading();
                    }

                    @Override
                    public void onNext(WanGetGameListResponse response) {
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.getCode() == 200 && response != null && response.getData() != null) {
                            // Page 1 replaces the adapter's list and later pages append to it.
                            adapter.setDateList(response.getData(), mPageIndex == 1);
                            mTotal = response.getTotalCount();
                            // Paging stops once the adapter holds at least mTotal items; with a
                            // total of 25, pages one and two give 10 and 20, and page three brings
                            // 25, so load-more is switched off.
                            if (mTotal == adapter.getItemCount() || (adapter.getItemCount())>mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success", response.toString());
                        } else {
                            // Steps back so the next load-more requests this page again; page 1 is
                            // never decremented.
                            if (mPageIndex > 1) mPageIndex--;
                            ToastUtil.getInstance().show((YouLikeActivity) mView, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same rollback applies when the request errors, but no toast is
                        // shown.
                        if (mPageIndex > 1) mPageIndex--;
                        if (mView != null) mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) mView.hideLoading();
                    }
                });
    }

    @Override
    public void getUserHobbies() {
        // Returns silently when there is no network.
        if (!NetworkUtil.isNetworkAvailable(((YouLikeActivity) mView))) return;
        ApiProvide.objApi().getUserLikeList(UserManage.getInstance().getUserUUID(((YouLikeActivity) mView)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanUserHobbyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WanUserHobbyResponse response) {
                        // Only a code-200 response that carries data reaches the view.
                        if (mView != null && response.code == 200  && response.data != null) {
                            mView.onResponseHobbies("Success", response.data);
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

    @Override
    public void uploadUserSelectedHobby(String selectedString) {
        // Sends the selected hobby string for the current user; no callback touches the view, so
        // the caller gets no result.
        if (!NetworkUtil.isNetworkAvailable(((YouLikeActivity) mView))) return;
        ApiProvide.objApi().uploadUserHobby(UserManage.getInstance().getUserUUID(((YouLikeActivity) mView)), selectedString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanCommonResponse wanCommonResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reloads page 1 with the stored type and no loading indicator; it does not check the network
     * first.
     */
    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        // Requests the next page; onNext or onError step the index back if that page fails.
        mPageIndex++;
        loadDataList(false);
    }
}
