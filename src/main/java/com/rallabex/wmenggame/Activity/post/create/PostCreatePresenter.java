/*
 * Sends a new post and checks the @ condition through ApiProvide's Rx calls. Each call subscribes
 * on the io scheduler, delivers on the main thread and reports back to the view. Loading is shown
 * on subscribe, except for the silent check, and hidden on success, error or completion. Both
 * calls get the user uuid by casting the view to PostCreateActivity, and so does the toast shown
 * on a non-200 response. Every callback returns early when the view is null.
 */
package com.rallabex.wmenggame.Activity.post.create;

import android.content.Context;

import com.rallabex.wmenggame.data.CheckConditionBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class PostCreatePresenter implements PostCreateContract.presenter {

    private PostCreateContract.view mView;

    public PostCreatePresenter(PostCreateContract.view view) {
        mView = view;
    }

    @Override
    public void doPost(String content, List<String> photoUrls, Integer dealId, Integer atGameId) {
        // The cast means this presenter only works when its view is a PostCreateActivity.
        String token = UserManage.getInstance().getUserUUID((PostCreateActivity) mView);
        String __content = StringEscapeUtils.escapeJava(content);
        ApiProvide.objApi().doPost(photoUrls, __content, token, dealId, atGameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(WanCommonResponse obj) {
                        if (mView == null) return;
                        mView.hideLoading();
                        // Only code 200 counts as success. Any other code shows the server message
                        // as a toast, and a network error only hides the loading state without a
                        // message.
                        if (obj.getCode() == 200) {
                            mView.onResponseData("Success", "");
                        } else {
                            ToastUtil.getInstance().show((PostCreateActivity) mView, obj.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
    }

    /**
     * A null context returns before any request. With isCreate true the check runs without a
     * spinner and without a failure toast.
     */
    public void doCheckCondition(Context ctx, final boolean isCreate) {
        if (ctx == null) {
            return;
        }
        final String uuid = UserManage.getInstance().getUserUUID((PostCreateActivity) mView);
        ApiProvide.objApi().doCheckAtCondition(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanResponse<CheckConditionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mView == null) return;
                        if (!isCreate) mView.showLoading();
                    }

                    @Override
                    public void onNext(WanResponse<CheckConditionBean> obj) {
                        if (mView == null) return;
                        mView.hideLoading();
                        // The view is told only when the code is 200 and data is present, and it
                        // always receives 200 as the code.
                        if (obj.code == 200 && obj.data != null) {
                            mView.onResponseCheckAt(200, isCreate, obj.data);
                        } else {
                            if (!isCreate) {
                                ToastUtil.getInstance().show((PostCreateActivity) mView, obj.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView == null) return;
                        mView.hideLoading();
                    }
                });
    }
}
