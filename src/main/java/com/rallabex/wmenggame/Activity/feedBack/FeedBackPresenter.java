/*
 * Sends the feedback text for FeedBackActivity to the server and reports the outcome back to that
 * screen. doSubmit first checks connectivity, then runs the request on an IO thread and delivers
 * its callbacks on the main thread. It shows the loading indicator on subscribe and hides it as
 * the request ends.
 */
package com.rallabex.wmenggame.Activity.feedBack;

import com.rallabex.wmenggame.data.response.WanFeedBackResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter implements FeedBackContract.presenter {

    /**
     * The view must be a FeedBackActivity, because doSubmit casts it to one to get a Context for
     * the network check and the toasts.
     */
    private FeedBackContract.view mView;

    public FeedBackPresenter(FeedBackContract.view v) {
        this.mView = v;
    }

    @Override
    public void doSubmit(String uuid,String content) {
        if (NetworkUtil.isNetworkAvailable((FeedBackActivity) mView)) {
            ApiProvide.objApi().doSubmitFeedBack(uuid,content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanFeedBackResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanFeedBackResponse wanFeedBackResponse) {
                            // onNext hides loading before passing the response on, and onComplete
                            // hides it again after a successful reply.
                            mView.hideLoading();
                            mView.onResponseData("Success", wanFeedBackResponse);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors hide the loading and show a failure toast.
                            mView.hideLoading();
                            ToastUtil.getInstance().show((FeedBackActivity) mView, "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            ToastUtil.getInstance().show((FeedBackActivity) mView, "网络未连接");
        }
    }
}
