/*
 * Fetches a page of trade accounts for a game and reports back to the fragment it was built with.
 * loadData packs the user's uuid and the game id into a JSON string and sends the request on the
 * IO scheduler. Results are delivered on the Android main thread, where a 200 code goes to the
 * view and other codes or errors become toasts.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.deal;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanDealAccountListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DetailDealPresenter implements DealContract.presenter {
    private DealContract.view mView;
    /**
     * Page number sent with each request; with the page size of 10 below, loadData asks for the
     * first ten accounts.
     */
    private int mPageIndex = 1;

    public DetailDealPresenter(DealContract.view view) {
        this.mView = view;
    }

    @Override
    public void loadData(int gameId) {
        if (null == mView) {
            return;
        }

        JSONObject data = new JSONObject();
        // The view is cast to DetailDealFragment to reach an activity for the uuid lookup, so this
        // presenter works only with that fragment.
        data.put("uuid", UserManage.getInstance().getUserUUID(((com.rallabex.wmenggame.Activity.gameDetail.fragment.deal.DetailDealFragment) mView).getActivity()));
        data.put("gameId", gameId);

        ApiProvide.objApi()
                .doGetGameDealAccList(mPageIndex, 10, data.toJSONString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanDealAccountListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WanDealAccountListResponse response) {
                        if (null == mView) {
                            return;
                        }
                        // Only code 200 reaches the view; any other code shows the server's msg as
                        // a toast and the list stays as it was.
                        if (response.code == 200) {
                            mView.onResponseData("Success", response);
                        } else {
                            ToastUtil.getInstance().show(((com.rallabex.wmenggame.Activity.gameDetail.fragment.deal.DetailDealFragment) mView).getActivity(), response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        // Network or parsing failures show a generic failure toast and leave the
                        // current list unchanged.
                        ToastUtil.getInstance().show(((com.rallabex.wmenggame.Activity.gameDetail.fragment.deal.DetailDealFragment) mView).getActivity(), "请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
