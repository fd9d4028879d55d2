/*
 * Loads the current user's invited-user list page by page from ApiProvide.objApi() and feeds it
 * into the shared ShareListAdapter, reporting to the view through ShareDetailContract.view.
 * loadData (when a network is available) and onRefresh restart at page 1, onLoadMore advances
 * mPageIndex, and all three go through loadDataList, which requests 25 rows on an io thread and
 * handles the result on the main thread. Page 1 replaces the adapter's rows, later pages append,
 * and the server total decides when loading more stops. A failed page is rolled back through
 * restorePage so the next load-more asks for it again.
 */
package com.rallabex.wmenggame.Activity.shareDetail.shareList;

import com.rallabex.wmenggame.Activity.shareDetail.ShareDetailContract;
import com.rallabex.wmenggame.data.MyInviteUserItemBean;
import com.rallabex.wmenggame.data.response.WanGetMyInviteUserResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShareListPresenter implements ShareDetailContract.presenter {


    private ShareDetailContract.view mView;
    public ShareListAdapter adapter;
    /**
     * 1-based page number of the most recent request; each response compares its own page with it
     * to drop stale results.
     */
    private int mPageIndex = 1;
    /**
     * Server-reported total row count from the last successful response.
     */
    public int mTotal = 0;
    private WanSharedPrefUtil sharedPrefUtil;


    public ShareListPresenter(ShareDetailContract.view view, ShareListAdapter adapter) {
        mView = view;
        this.adapter = adapter;

        // The view must be a ShareListFragment; its activity supplies the context for shared
        // preferences, network checks and toasts.
        ShareListFragment fragment = (ShareListFragment) mView;
        sharedPrefUtil = new WanSharedPrefUtil(fragment.getActivity());
    }

    @Override
    public void loadData(String tag, final boolean needShowLoading) {
        // When offline, no request is sent, but hideLoading is still called so an active pull
        // gesture stops.
        if (NetworkUtil.isNetworkAvailable(((ShareListFragment) mView).getActivity())) {
            mPageIndex = 1;
            loadDataList(needShowLoading);
        } else {
            if (mView == null) {
                return;
            }

            mView.hideLoading();
            ToastUtil.getInstance().show(((ShareListFragment) mView).getActivity(), "网络未连接");
        }
    }

    private void loadDataList(final boolean needShowLoading) {
        if (mView == null) {
            return;
        }

        if(sharedPrefUtil == null) {
            ShareListFragment callback = (ShareListFragment) mView;
            sharedPrefUtil = new WanSharedPrefUtil(callback.getActivity());
        }
        // The customer id comes from the stored UUID, with an empty string when none is saved.
        String custId = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID,"");

        // A first-page request turns load-more back on, since a refresh may follow a list that had
        // reached its end.
        if (mPageIndex == 1   ) {
            mView.setCanLoadMore(true);
        }


        // Captured so each callback knows which page it asked for, even after mPageIndex changes.
        final int pageIndex = mPageIndex;

        ApiProvide.objApi().doGetMyInviteUserList(custId, pageIndex, 25)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanGetMyInviteUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the initial loadData call passes true; refresh and load-more pass
                        // false.
                        if(mView != null && needShowLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanGetMyInviteUserResponse response) {
                        if (mView == null) {
                            return;
                        }

                        mView.hideLoading();

                        // Drops a response for a page newer than the current one: load-more
                        // requests page 3, a refresh resets mPageIndex to 1 before page 3 returns,
                        // and since 3 > 1 those rows are not appended to the refreshed list.
                        if (pageIndex > mPageIndex) {
                            return;
                        }

                        if (null == response || response.getCode() != 200 || response.getData() == null) {
                            restorePage(pageIndex);
                            ToastUtil.getInstance().show(((ShareListFragment) mView).getActivity(), response.getMsg());
                            return;
                        }

                        // clearData runs right before the new rows are added, so old and new first
                        // pages never show together.
                        if (pageIndex == 1) {
                            adapter.clearData();
                        }

                        List<MyInviteUserItemBean> list = response.getData();
                        adapter.addBodyList(list);

                        mTotal = response.getTotalCount();

                        // With a total of 60 and pages of 25, the count goes 25, 50, 60, and at 60
                        // load-more is switched off; the greater-than case also stops it if the
                        // server total shrinks.
                        if (mTotal == adapter.getCount() || adapter.getCount() > mTotal) {
                            mView.setCanLoadMore(false);
                        }

                        // Called after the rows are added so that the view's empty check sees the
                        // new count.
                        mView.onResponseData("Success", response.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors bypass the success path, so neither the adapter nor canLoadMore
                        // changes.
                        restorePage(pageIndex);
                        if(mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    public void onRefresh() {
        mPageIndex = 1;
        loadDataList(false);
    }

    public void onLoadMore() {
        mPageIndex ++;
        loadDataList(false);
    }

    private void restorePage(int pageIndex) {
        // Rolls back only a load-more page that is still current: requesting page 3 from page 2
        // and failing sets mPageIndex back to 2, while a failed page 1, or a page already replaced
        // by a refresh, leaves it unchanged.
        if (pageIndex > 1 && mPageIndex == pageIndex) {
            mPageIndex = pageIndex - 1;
        }
    }
}
