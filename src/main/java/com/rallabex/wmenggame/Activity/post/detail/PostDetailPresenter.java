/*
 * Sends the post-detail requests (load the post, delete the post, delete a comment, comment,
 * reply, like or cancel) through ApiProvide.objApi() and turns each outcome into calls on the
 * bound view. Every request runs on the RxJava io scheduler and delivers its callbacks on the
 * Android main thread. Each one reads the user UUID from UserManage with the view cast to
 * PostDetailActivity, so the view must be that activity. Every observer shows loading on
 * subscribe, hides it on next, error and complete, and checks mView for null before touching it. A
 * 200 code is reported to onResponseData with a string tag, or to onResponseReply for replies;
 * other codes show the server message as a toast.
 */
package com.rallabex.wmenggame.Activity.post.detail;

import android.text.TextUtils;

import com.rallabex.wmenggame.data.PostDetailBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.data.response.WanCommonResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class PostDetailPresenter implements PostDetailContract.presenter {
    private PostDetailContract.view mView;
    /**
     * Value -1 handed to the view as the reply-parent id whenever a call has no reply target: by
     * loadData(postId) and by every success callback except the reply one.
     */
    private final int uselessCommentId = -1;

    public PostDetailPresenter(PostDetailContract.view mView) {
        this.mView = mView;
    }

    @Override
    public void loadData(int postId) {
        // Delegates with -1, so onResponseData later receives -1 as its replyParentCommentId.
        loadData(postId, uselessCommentId);
    }

    @Override
    public void loadData(int postId, final int replyParentCommentId) {
        // The cast throws ClassCastException if the view is not a PostDetailActivity; the same
        // cast is repeated in every request and toast below.
        String userUUID = UserManage.getInstance().getUserUUID((PostDetailActivity) this.mView);
        // Work is subscribed on Schedulers.io() and observed on the main thread, because every
        // callback below touches views.
        ApiProvide.objApi().getPostDetail(postId, userUUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<WanResponse<PostDetailBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (mView != null) {
                        mView.showLoading();
                    }
                }

                @Override
                public void onNext(WanResponse<PostDetailBean> response) {
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    // Both conditions must hold: a 200 response whose data is null falls to the
                    // toast branch and shows response.msg.
                    if (response.code == 200 && response.data != null) {
                        // The replyParentCommentId given to this call is passed back unchanged:
                        // loadData(12, 34) reports 34, while loadData(12) reports -1.
                        mView.onResponseData("Success", response.data, replyParentCommentId);
                    } else {
                        ToastUtil.getInstance().show((PostDetailActivity) mView, response.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parsing errors hide the loading indicator and show a toast.
                    if (mView != null) {
                        mView.hideLoading();
                        ToastUtil.getInstance().show((PostDetailActivity) mView, "请求失败");
                    }
                }

                @Override
                public void onComplete() {
                    if (mView != null) {
                        // onComplete also runs after a successful onNext, so hideLoading can be
                        // called twice for one request.
                        mView.hideLoading();
                    }
                }
            });
    }

    @Override
    public void deletePost(int postId) {
        String userUUID = UserManage.getInstance().getUserUUID((PostDetailActivity) this.mView);
        ApiProvide.objApi().doDeletePost(postId, userUUID)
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
                public void onNext(WanCommonResponse response) {
                    if(mView == null){
                        return;
                    }
                    mView.hideLoading();
                    // Only code 200 counts as success; the view receives the "DeleteSuccess" tag
                    // with null data and -1.
                    if(response.getCode() == 200){
                        mView.onResponseData("DeleteSuccess", null, uselessCommentId);
                    } else {
                        // A null or empty server message shows no toast, so a failed delete leaves
                        // only the hidden loading indicator.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.getInstance().show((PostDetailActivity) mView, response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Unlike loadData, an error here hides the loading indicator without showing a
                    // toast.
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

    @Override
    public void deleteComment(int commentId) {
        // When not logged in, the method returns before any request, so no loading is shown and
        // the view gets no callback.
        if (!UserManage.getInstance().isLogin((PostDetailActivity) this.mView)) {
            return;
        }
        String userUUID = UserManage.getInstance().getUserUUID((PostDetailActivity) this.mView);
        ApiProvide.objApi().doDeleteComment(commentId, userUUID)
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
                public void onNext(WanCommonResponse response) {
                    if(mView == null){
                        return;
                    }
                    mView.hideLoading();
                    if(response.getCode() == 200){
                        mView.onResponseData("DeleteCommentSuccess", null, uselessCommentId);
                    } else {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.getInstance().show((PostDetailActivity) mView, response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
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

    @Override
    public void commentPost(int postId, String message, Integer quoteCommentId) {
        String userUUID = UserManage.getInstance().getUserUUID((PostDetailActivity) this.mView);
        // The message is sent Java-escaped: a line break becomes a literal backslash-n and a quote
        // becomes backslash-quote. The adapter reverses this with StringDealUtil.unescapeJava. A
        // null or empty message is sent as "".
        String temp = "";
        if (TextUtils.isEmpty(message)) {
            temp = "";
        } else {
            temp = StringEscapeUtils.escapeJava(message);
        }
        // quoteCommentId is an Integer and is passed through as is, including null.
        ApiProvide.objApi().doComment(postId, userUUID, temp, quoteCommentId)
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
                public void onNext(WanCommonResponse response) {
                    if(mView == null){
                        return;
                    }
                    mView.hideLoading();
                    if(response.getCode() == 200){
                        mView.onResponseData("CommentSuccess", null, uselessCommentId);
                    } else {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.getInstance().show((PostDetailActivity) mView, response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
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

    @Override
    public void commentReply(int postId, String message, Integer quoteCommentId, final int replyParentCommentId) {
        String userUUID = UserManage.getInstance().getUserUUID((PostDetailActivity) this.mView);
        String temp = "";
        if (TextUtils.isEmpty(message)) {
            temp = "";
        } else {
            temp = StringEscapeUtils.escapeJava(message);
        }
        ApiProvide.objApi().doComment(postId, userUUID, temp, quoteCommentId)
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
                public void onNext(WanCommonResponse response) {
                    if(mView == null){
                        return;
                    }
                    mView.hideLoading();
                    if(response.getCode() == 200){
                        // On success the view gets a map whose single key, "replyParentCommentId",
                        // carries the value given to this call, instead of an onResponseData call.
                        Map<String, Object> parmas = new HashMap<>();
                        parmas.put("replyParentCommentId", replyParentCommentId);
                        mView.onResponseReply("CommentReplySuccess", parmas);
                    } else {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.getInstance().show((PostDetailActivity) mView, response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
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

    @Override
    public void likePost(int type, Integer targetId) {
        String userUUID = UserManage.getInstance().getUserUUID((PostDetailActivity) this.mView);
        ApiProvide.objApi().doLikeOrCancel(type, targetId, userUUID)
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
                public void onNext(WanCommonResponse response) {
                    if(mView == null){
                        return;
                    }
                    mView.hideLoading();
                    if(response.getCode() == 200){
                        mView.onResponseData("LikeOrCancelSuccess", null, uselessCommentId);
                    } else {
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtil.getInstance().show((PostDetailActivity) mView, response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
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

}
