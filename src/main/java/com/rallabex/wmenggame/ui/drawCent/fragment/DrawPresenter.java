/*
 * Wraps the draw page's network calls and hands each result to the view. Each request runs on the
 * io scheduler, and its result is handled on the main thread. refreshCent fetches the user's point
 * total, and doDraw sends a draw for one item and reports the won score with the caller's tag.
 * loadData, onRefresh and onLoadMore fetch pages of draw records while mPageIndex tracks the page,
 * and a failed record load steps the page back so the same page is asked for again.
 */
package com.rallabex.wmenggame.ui.drawCent.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.response.WanDrawRecordListResponse;
import com.rallabex.wmenggame.data.response.WanDrawScoreResponse;
import com.rallabex.wmenggame.data.response.WanGetUserCentResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DrawPresenter implements DrawContract.presenter {

    private DrawContract.view mView;
    private Context context;

    /**
     * One-based page of draw records; it only moves forward in onLoadMore and goes back one after
     * a failed load.
     */
    private int mPageIndex = 1;
    public int mTotal = 0;

    public DrawPresenter(Context context, DrawContract.view mView) {
        this.mView = mView;
        this.context = context;
    }

    @Override
    public void loadData(boolean isShowLoading) {
        // Without a network no request is made and the page index is left alone; the loading state
        // is hidden and a toast is shown.
        if (NetworkUtil.isNetworkAvailable(context)) {
            mPageIndex = 1;
            loadDataList(isShowLoading);
        } else {
            mView.hideLoading();
            ToastUtil.getInstance().show(context, "网络未连接");
        }
    }

    private void loadDataList(boolean isShowLoading) {
        JSONObject reqJo = new JSONObject();
        // The body carries the app type and the user's uuid as JSON, while the page and a page
        // size of 10 go as separate arguments.
        reqJo.put("appType", WanConstant.API_PARAM_WM);
        reqJo.put("uuid", UserManage.getInstance().getUserUUID(context));
        ApiProvide.objApi().getDrawScoreRecordList(mPageIndex, 10, reqJo.toJSONString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanDrawRecordListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading view appears only when the caller asked for it.
                if (mView != null && isShowLoading)
                    mView.showLoading();
            }

            @Override
            public void onNext(WanDrawRecordListResponse response) {
                if (mView == null) {
                    return;
                }
                // hideLoading is called on success, error and completion, so the view must accept
                // it more than once.
                mView.hideLoading();
                if (response.code == 200) {
                    // The whole response goes to the view as text via toString.
                    mView.onResponseData("Success", response.toString());
                } else {
                    // The page step is undone so a failed load-more can be retried. Example:
                    // onLoadMore moves 1 to 2, the server fails, the index returns to 1, and the
                    // next onLoadMore asks for 2 again.
                    if (mPageIndex > 1)
                        mPageIndex--;
                    ToastUtil.getInstance().show(context, response.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors roll the page back the same way but show no toast.
                if (mPageIndex > 1)
                    mPageIndex--;
                if (mView != null)
                    mView.hideLoading();
            }

            @Override
            public void onComplete() {
                if (mView != null)
                    mView.hideLoading();
            }
        });
    }

    /**
     * 刷新积分
     */
    @Override
    public void refreshCent() {
        // Failures are silent: errors and non-200 codes leave the shown total unchanged.
        ApiProvide.objApi().doGetUserCent(UserManage.getInstance().getUserUUID(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanGetUserCentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WanGetUserCentResponse response) {
                if (mView == null) {
                    return;
                }
                if (response.code == 200) {
                    if (mView != null && response.data != null) {
                        // The score is passed as text to match the string parameter of
                        // onResponseCent.
                        mView.onResponseCent("", String.valueOf(response.data.score));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void doDraw(String type, WanDrawRecordListResponse.DrawItemBean drawScoreBean) {
        // Only the user's uuid and the item id are sent; the type tag is passed back unchanged so
        // the view can match the result to a card.
        ApiProvide.objApi().drawScore(UserManage.getInstance().getUserUUID(context), String.valueOf(drawScoreBean.id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanDrawScoreResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WanDrawScoreResponse response) {
                if (mView == null) {
                    return;
                }
                if (response.code == 200) {
                    if (mView != null && response.data != null) {
                        // A 200 without data produces no callback, so the view's flags stay as
                        // they were and a card can be tapped again.
                        mView.onResponseScore(type, response.data.winScore, drawScoreBean);
                    }
                } else {
                    if (context != null)
                        ToastUtil.getInstance().show(context, response.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a request error a generic failure toast is shown and the view gets no
                // callback.
                if (mView != null)
                    ToastUtil.getInstance().show(context, "请求失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 下拉刷新获取最新
     */
    public void onRefresh() {
        // Starts over from page 1 without a loading indicator.
        mPageIndex = 1;
        loadDataList(false);
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // The index is raised before the request, and loadDataList lowers it again on failure.
        mPageIndex++;
        loadDataList(false);
    }
}
