/*
 * Fetches the game list for ListTwoFragment with RxJava, doing the request on IO threads and the
 * callbacks on the main thread. A response with code 200 is split into a header item and adapter
 * items. It is then stored with setRenQiBangCache, which the fragment reads on its next creation,
 * and reported through onResponseData. Without a network no request is made; hideLoading runs and
 * a toast is shown. A pull refresh reuses the same load without a loading indicator.
 */
package com.rallabex.wmenggame.Activity.superList.fragment.ListTwo;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.superList.fragment.SuperListAdapter;
import com.rallabex.wmenggame.Activity.superList.fragment.SuperListContract;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.widget.ListHeadViewOne;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListTwoPresenter implements SuperListContract.presenter {

    /**
     * Cast to ListTwoFragment wherever an activity is needed, so only that fragment works as the
     * view.
     */
    private SuperListContract.view mView;
    private int mPageIndex = 1;
    private String type;
    public SuperListAdapter adapter;
    ListHeadViewOne  headViewOne;

    public int mTotal = 0;

    public ListTwoPresenter(SuperListContract.view mView, SuperListAdapter adapter,ListHeadViewOne  headViewOne) {
        this.mView = mView;
        this.adapter = adapter;
        this.headViewOne = headViewOne;
    }

    @Override
    public void loadData(boolean isShowLoading) {
        if (mView == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(((ListTwoFragment) mView).getActivity())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", UserManage.getInstance().getUserUUID(((ListTwoFragment) mView).getActivity()));
            jsonObject.put("appType",WanConstant.API_PARAM_WM);
            jsonObject.put("discountType","first");
            ApiProvide.objApi().getGameRechargeList(1,20,
                    jsonObject.toJSONString()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WanGetGameListResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The loading indicator is shown only when the caller asked for it; the cached
                    // start and pull refresh pass false.
                    if (mView != null && isShowLoading) {
                        mView.showLoading();
                    }
                }
                @Override
                public void onNext(WanGetGameListResponse value) {
                    // Results arriving after the activity is finishing or destroyed are dropped.
                    // onComplete still calls hideLoading in that case, because it checks only
                    // mView.
                    if (mView != null && ((ListTwoFragment) mView).getActivity() != null && !((ListTwoFragment) mView).getActivity().isFinishing() && !((ListTwoFragment) mView).getActivity().isDestroyed()) {
                        mView.hideLoading();
                        if(value.getCode()==200){
                            List<GameItemBean> beans = value.getData();
                            // Same split as the fragment's cache path. For example, 20 games give
                            // the header game 0 and the adapter 19. Null data leaves the header
                            // untouched and gives the adapter an empty list.
                            if (beans!= null && beans.size() > 0){
                                headViewOne.refreshData(beans.get(0));
                            }
                            List<GameItemBean> lists = beans != null && beans.size() > 1 ? beans.subList(1, beans.size()):new ArrayList<>();
                            adapter.addBodyList(lists,true);
                            // The cache is written only on code 200, so a failed or non-200 call
                            // keeps the previous cached response.
                            WanCommonSharedPUtil.getInstance(((ListTwoFragment) mView).getActivity()).setRenQiBangCache(value);
                            mView.onResponseData("Success",value.getData());
                        }else {
                            // A non-200 code only shows the server message; the header, list and
                            // cache keep their previous contents.
                            ToastUtil.getInstance().show(((ListTwoFragment) mView).getActivity(),value.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors only hide the loading indicator and stop the pull layout; nothing is
                    // shown to the user and the list keeps its contents.
                    if (mView != null) {
                        mView.hideLoading();
                    }

                }

                @Override
                public void onComplete() {
                    if (mView != null) {
                        // After a successful onNext this calls hideLoading a second time, so
                        // hideLoading must tolerate repeated calls.
                        mView.hideLoading();
                    }

                }
            });
        } else {
            if (mView != null) {
                mView.hideLoading();
                ToastUtil.getInstance().show(((ListTwoFragment) mView).getActivity(), "网络未连接");
            }

        }
    }

    /**
     * The pull view shows its own refreshing state, so no loading indicator is requested.
     */
    public void onRefresh() {
        loadData(false);
    }
}
