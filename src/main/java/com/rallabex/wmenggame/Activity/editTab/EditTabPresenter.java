/*
 * Fetches tab groups ten per page over ApiProvide on the IO scheduler and delivers the results on
 * the main thread. Results are written into the shared adapter, and the view is informed.
 * mPageIndex holds the paging state: loadData and onRefresh reset it to 1, onLoadMore increments
 * it, and a failed request rolls it back. Page 1 prepends the local default group and replaces the
 * list; later pages append.
 */
package com.rallabex.wmenggame.Activity.editTab;

import com.rallabex.wmenggame.data.TabGroupBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.TabGroupUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EditTabPresenter implements EditTabContract.presenter {
    private EditTabContract.view mView;
    private EditTabAdapter tabAdapter;

    /**
     * One-based page number. It is decremented after a failed request so the next load-more asks
     * for the same page again.
     */
    private int mPageIndex = 1;

    public EditTabPresenter(EditTabContract.view view, EditTabAdapter editTabAdapter) {
        this.mView = view;
        this.tabAdapter = editTabAdapter;
    }

    public int mTotal = 0;

    @Override
    public void loadData(boolean showLoading) {
        mPageIndex = 1;
        doRealLoadData(showLoading);
    }



    private void doRealLoadData(boolean showLoading) {
        if (mPageIndex == 1) {
            // A fresh first-page load re-enables load-more before the request is sent.
            mView.setCanLoadMore(true);
        }
        // The snapshot lets the response use the page that was actually requested, even if
        // mPageIndex changes meanwhile.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetTabList(mPageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanResponse<List<TabGroupBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null && showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanResponse<List<TabGroupBean>> value) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        if (value.code == 200) {
                            List<TabGroupBean> mCurrentList = value.data;
                            if (pageIndex == 1) {
                                // This mutates the response list, so the default group always sits
                                // at index 0 of the adapter.
                                mCurrentList.add(0, TabGroupUtil.getDefaultTabGroup());
                            }
                            tabAdapter.setDateList(mCurrentList, pageIndex == 1);
                            mTotal = value.totalCount;
                            // the first item is the locally added default tab group
                            if (mTotal == (tabAdapter.getItemCount() - 1) || (tabAdapter.getItemCount() - 1) > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success", value.toString());
                        } else {
                            // The rollback reads mPageIndex, not the pageIndex snapshot, and never
                            // goes below 1.
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                            // The cast requires the view to be an EditTabActivity, which supplies
                            // the context for the toast.
                            ToastUtil.getInstance().show((EditTabActivity) mView, value.msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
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
                            mView.hideLoading();

                        }
                    }
                });

    }


    public void onRefresh() {
        mPageIndex = 1;
        doRealLoadData(false);
    }

    public void onLoadMore() {
        // The page is incremented before the request; if the request fails, onNext or onError
        // decrements it back.
        mPageIndex++;
        doRealLoadData(false);
    }
}
