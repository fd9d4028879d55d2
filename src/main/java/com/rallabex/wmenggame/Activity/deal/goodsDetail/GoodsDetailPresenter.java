/*
 * Fetches a traded account's detail by transaction id and the user's uuid, then reports it to the
 * view. The request runs on the IO scheduler and results are delivered on the main thread. Loading
 * is shown at subscription and hidden on data, error or completion. The view is cast to
 * GoodsDetailActivity for the uuid lookup and the toasts, so it must be that activity.
 */
package com.rallabex.wmenggame.Activity.deal.goodsDetail;

import com.rallabex.wmenggame.data.response.WanDealAccountDetailResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoodsDetailPresenter implements GoodsDetailContract.presenter {
    private GoodsDetailContract.view mView;

    public GoodsDetailPresenter(GoodsDetailContract.view view) {
        mView = view;
    }

    @Override
    public void loadData(String accountTxId) {
        // The uuid is read from UserManage with the activity as context, which is why mView is
        // cast here.
        String wmuuid = UserManage.getInstance().getUserUUID((GoodsDetailActivity) (mView));
        ApiProvide.objApi()
                .doGetDealAccountDetail(accountTxId, wmuuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanDealAccountDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanDealAccountDetailResponse response) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A response counts as success only with code 200 and non-null data; any
                        // other response shows the server msg as a toast and never calls
                        // onResponseData.
                        if (response.code == 200 && response.data != null) {
                            mView.onResponseData("Success", response.data);
                        } else {
                            ToastUtil.getInstance().show((GoodsDetailActivity) mView, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides loading and toasts "请求失败".
                        if (mView != null) {
                            mView.hideLoading();
                            ToastUtil.getInstance().show((GoodsDetailActivity) mView, "请求失败");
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
}
