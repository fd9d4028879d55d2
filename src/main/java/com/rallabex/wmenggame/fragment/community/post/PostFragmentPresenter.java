/*
 * Loads paged post lists for one view: each request sends the type and the current user's uuid,
 * asks for 15 posts per page, runs on the IO scheduler and delivers results on the main thread.
 * addBodyList is told whether the page is the first one. mPageIndex is state shared by
 * loadDataByType, onRefresh and onLoadMore; a failed page above 1 steps it back so the same page
 * is asked for next time.
 */
package com.rallabex.wmenggame.fragment.community.post;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data.PostItemBean;
import com.rallabex.wmenggame.data.WanResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PostFragmentPresenter implements PostFragmentContract.presenter {

    private PostFragmentContract.view mView;
    private PostListAdapter adapter;
    /**
     * 1-based number of the page last requested.
     */
    private int mPageIndex = 1;
    public int mTotal = 0;
    private String type;//请求类型

    public PostFragmentPresenter(PostFragmentContract.view view, PostListAdapter adapter) {
        mView = view;
        this.adapter = adapter;
    }

    @Override
    public void loadDataByType(String requestTypeStr) {
        type = requestTypeStr;
        mPageIndex = 1;
        loadDataList(true);
    }


    private void loadDataList(boolean useLoadingView) {
        // Casts the view to PostFragment for its activity, so this presenter works only with that
        // view class.
        String uuid = UserManage.getInstance().getUserUUID(((PostFragment) mView).getActivity());
        // A first page reopens load more before the response can close it again.
        if (mPageIndex == 1) {
            mView.setCanLoadMore(true);
        }
        JSONObject params = new JSONObject();
        params.put("type", type);
        params.put("uuid", uuid);
        ApiProvide.objApi().getPostList(mPageIndex, 15, params.toJSONString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanResponse<List<PostItemBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only loadDataByType shows the loading view; refresh and load more rely on the
                // pull animation.
                if (useLoadingView) {
                    if (mView != null) mView.showLoading();
                }
            }

            @Override
            public void onNext(WanResponse<List<PostItemBean>> response) {
                if (response.code == 200) {
                    adapter.addBodyList(response.data, mPageIndex == 1);
                    mTotal = response.totalCount;
                    if (mView != null) {
                        // Ends load more once the adapter holds at least the server total.
                        // Example: totalCount 32 at 15 per page gives 15, 30, then 32 items, so
                        // load more ends after page 3.
                        if (mTotal == adapter.getItemCount() || adapter.getItemCount() > mTotal) {
                            mView.setCanLoadMore(false);
                        }
                        mView.onResponseData("Success", response.toString());
                    }
                } else {
                    // Stepping back makes the next load more ask for the failed page again; page 1
                    // stays at 1.
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    if (mView != null) {
                        mView.onResponseData("Error", response.toString());
                        ToastUtil.getInstance().show(((PostFragment) mView).getActivity(), response.msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                if (mView != null) {
                    mView.onResponseData("Error", String.valueOf(e));
                    mView.hideLoading();
                    mView.onResultStop("");
                }
            }

            @Override
            public void onComplete() {
                // After a normal response onComplete follows onNext, so success and non-200
                // replies both end here with loading hidden and the pull stopped.
                if (mView != null) {
                    mView.hideLoading();
                    mView.onResultStop("");
                }
            }
        });
    }

    //请求下拉帖子列表数据
    public void onRefresh() {
        //重置页面
        mPageIndex = 1;
        loadDataList(false);
    }

    //请求上拉帖子列表数据
    public void onLoadMore() {
        // The page advances before the request; the error paths undo it on failure.
        mPageIndex++;
        loadDataList(false);
    }

}
