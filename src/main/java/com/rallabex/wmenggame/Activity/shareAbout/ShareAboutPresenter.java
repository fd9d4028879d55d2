/*
 * Loads the invite screen's data over the network with RxJava and sends it to the view. Each
 * method checks connectivity first and shows a "网络未连接" toast when offline. It runs the API call on
 * the io scheduler and observes on the main thread, so the view callbacks can touch widgets
 * directly. A response counts as success only with code 200 and non-null data; otherwise the
 * server message is toasted. loadPrizeList also drives the loading indicator. mView is cast to
 * ShareAboutActivity wherever a Context is needed, so the view passed in must be that activity.
 */
package com.rallabex.wmenggame.Activity.shareAbout;

import com.rallabex.wmenggame.data.response.WanGetAllUserCouponResponse;
import com.rallabex.wmenggame.data.response.WanGetInviteInfoResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareAboutPresenter implements ShareAboutContract.presenter{

    private ShareAboutContract.view mView;

    public ShareAboutPresenter(ShareAboutContract.view mView){
        this.mView = mView;
    }

    @Override
    public void loadData(String uuid) {
        // The cast supplies a Context; any other view implementation would throw
        // ClassCastException here.
        if(NetworkUtil.isNetworkAvailable(((ShareAboutActivity)mView))){
            ApiProvide.objApi().doGetInviteAbout(uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetInviteInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanGetInviteInfoResponse response) {
                            // Even after the check, a failed response calls getMsg on the response
                            // and shows it as a toast.
                            if(null == mView)
                                return;
                            if(response.getCode() == 200 && response.getData() != null){
                                mView.onResponseData("Success",response.getData());
                            }else {
                                ToastUtil.getInstance().show(((ShareAboutActivity)mView),response.getMsg());
                            }
                        }

                        // Request failures are shown to the user as a toast.
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.getInstance().show(((ShareAboutActivity)mView),"请求失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else{
            ToastUtil.getInstance().show(((ShareAboutActivity)mView),"网络未连接");
        }
    }

    @Override
    public void loadPrizeList() {
        // Returns before any network check when there is no view to report to.
        if(mView == null) return;
        if(NetworkUtil.isNetworkAvailable(((ShareAboutActivity)mView))){
            // The arguments are fixed, so each screen creation makes this one request with the
            // same values.
            ApiProvide.objApi().doGetGotPrizeList(WanConstant.API_PARAM_WM, 1, 50)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetAllUserCouponResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The indicator is shown when the subscription starts; onNext, onError
                            // and onComplete all hide it, so on success hideLoading runs twice and
                            // must tolerate repeated calls.
                            if(mView != null)
                                mView.showLoading();
                        }

                        @Override
                        public void onNext(WanGetAllUserCouponResponse response) {
                            if(null == mView)
                                return;
                            mView.hideLoading();
                            if(response.getCode() == 200 && response.getData() != null){
                                // The whole response is passed on, and the activity reads getData
                                // from it itself.
                                mView.onResponsePrizeData("Success",response);
                            }else {
                                ToastUtil.getInstance().show(((ShareAboutActivity)mView),response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure here only hides the indicator, with no toast, and the
                            // winner list stays as it was.
                            if(mView != null)
                                mView.hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            if(mView != null)
                                mView.hideLoading();
                        }
                    });
        }else{
            ToastUtil.getInstance().show(((ShareAboutActivity)mView),"网络未连接");
        }
    }
}
