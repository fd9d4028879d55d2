/*
 * Loads avatar covers 15 per page into the adapter it shares with the screen, and tells the view
 * whether more pages remain. mPageIndex is the shared paging state: loadData and onRefresh reset
 * it to 1, onLoadMore advances it, and failures step it back. The first page gets a local default
 * entry at the top, and the end-of-list check subtracts that entry. doUpload sends a picked file
 * through UploadFileManage to "data/img/personal/" and passes the resulting URL to the view.
 */
package com.rallabex.wmenggame.Activity.editAvatar;

import com.rallabex.wmenggame.data.AvatarItemBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.UploadFileManage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class EditAvatarPresenter implements EditAvatarContract.presenter {

    private EditAvatarContract.view mView;
    private EditAvatarAdapter mAdapter;//adapter
    /**
     * A 1-based page number. It never drops below 1, because the rollbacks only run above 1.
     */
    private int mPageIndex = 1;
    /**
     * The server's total item count, which excludes the local default entry.
     */
    public int mTotal = 0;

    public EditAvatarPresenter(EditAvatarContract.view view, EditAvatarAdapter adapter) {
        this.mView = view;
        mAdapter = adapter;
    }

    @Override
    public void loadData(boolean showLoading) {
        mPageIndex = 1;
        doRealLoadData(showLoading);
    }

    private void doRealLoadData(boolean showLoading) {
        if (this.mPageIndex == 1) {
            // Each page-1 load re-enables load-more before the request is sent.
            mView.setCanLoadMore(true);
        }
        // Keeps the page this request was for, so the response is handled as that page even if
        // mPageIndex changes meanwhile.
        final int pageIndex = mPageIndex;
        ApiProvide.objApi().doGetAvatarList(mPageIndex, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanResponse<List<AvatarItemBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (null != mView && showLoading) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanResponse<List<AvatarItemBean>> response) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        List<AvatarItemBean> list;
                        if (response.code == 200) {
                            list = response.data;
                            if (pageIndex == 1) {
                                // The default entry goes only at the top of page 1, which puts it
                                // at adapter position 0.
                                list.add(0, getDefaultAvatar());
                            }
                            mAdapter.setDateList(list, pageIndex == 1);
                            mTotal = response.totalCount;
                            // The test is itemCount - 1 >= total. Example: with a total of 20,
                            // page 1 gives 15 + 1 = 16 items and 15 < 20, so more pages remain.
                            // Page 2 adds 5 to make 21, and 20 >= 20 turns load-more off.
                            if (mTotal == (mAdapter.getItemCount() - 1) || (mAdapter.getItemCount() - 1) > mTotal) {
                                mView.setCanLoadMore(false);
                            }
                            mView.onResponseData("Success", response.toString());
                        } else {
                            // Casting the view assumes it is EditAvatarActivity. A rejected
                            // load-more steps the page back, so the next pull asks for the same
                            // page again.
                            ToastUtil.getInstance().show((EditAvatarActivity) mView, response.msg);
                            if (mPageIndex > 1) {
                                mPageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is stepped back just as for a non-200 code, but no toast is
                        // shown.
                        if (mPageIndex > 1) {
                            mPageIndex--;
                        }
                        if (null != mView) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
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
        // The index is advanced before the request and rolled back if the request fails.
        mPageIndex++;
        doRealLoadData(false);
    }

    public void doUpload(File file, int pickPosition) {
        // The view is cast to EditAvatarActivity for the upload. The URL is passed back with the
        // caller's pickPosition.
        UploadFileManage.getInstance().doGetAuthAndUploadOSS((EditAvatarActivity) mView, "data/img/personal/", file, new UploadFileManage.UpLoadFileListener() {
            @Override
            public void onUpload(String url) {
                if (mView != null) {
                    mView.onResponseData("Photo", url, pickPosition);
                }
            }
        });
    }

    /**
     * Builds the local "默认" entry with id 0 and an empty imgUrl. The empty imgUrl is what lets
     * isSameAvatar match it against an empty cover URL.
     */
    private AvatarItemBean getDefaultAvatar() {
        AvatarItemBean itemBean = new AvatarItemBean();
        itemBean.id = 0;
        itemBean.name = "默认";
        itemBean.imgUrl = "";
        itemBean.vipDes = "";
        itemBean.sort = 0;
        itemBean.createTime = "2025-07-08";
        itemBean.isVip = false;
        return itemBean;
    }

}
