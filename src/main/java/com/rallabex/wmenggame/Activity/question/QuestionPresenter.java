/*
 * Loads the common question list for QuestionActivity. It checks connectivity first, runs the
 * request on the io scheduler and delivers results on the Android main thread. Loading is shown
 * when the subscription starts and hidden on completion or error. The view is cast to
 * QuestionActivity to supply a context, so the view given to the constructor must be that
 * activity.
 */
package com.rallabex.wmenggame.Activity.question;

import com.rallabex.wmenggame.data.response.WanQuestionsResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuestionPresenter implements QuestionContract.presenter {


    private QuestionContract.view mView;

    public QuestionPresenter(QuestionContract.view view) {
        mView = view;
    }

    @Override
    public void doLoadData(String type) {
        // Without a network, no request is made and no loading indicator is shown; only a toast
        // appears.
        if (NetworkUtil.isNetworkAvailable((QuestionActivity) mView)) {
            // The type parameter is not used; every call sends the same fixed arguments.
            ApiProvide.objApi().getCommonQuestions("0", "50", "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanQuestionsResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Called on the thread that subscribes, before the request runs on the
                            // io scheduler.
                            mView.showLoading();
                        }

                        @Override
                        public void onNext(WanQuestionsResponse response) {
                            // Every emitted response, whatever its code, goes to the view tagged
                            // "Success"; the view inspects the code itself.
                            mView.onResponseData("Success", response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the progress is hidden and a toast tells the user the load failed.
                            mView.hideLoading();
                            ToastUtil.getInstance().show((QuestionActivity) mView, "请求失败");
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }
                    });
        } else {
            ToastUtil.getInstance().show((QuestionActivity) mView, "网络未连接");
        }
    }
}
