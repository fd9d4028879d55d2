/*
 * Fetches the game list for ListOneFragment and pushes it into the adapter, header view and cache
 * that the fragment also reads. loadData checks connectivity, builds a JSON filter and subscribes
 * to doGetSuperGameList on an IO thread, with results delivered on the main thread. A success
 * response is split into a header game and body rows, saved whole as cache, and reported through
 * onResponseData. Every path ends in hideLoading. The view must be a ListOneFragment, because the
 * code casts it to reach the activity.
 */
package com.rallabex.wmenggame.Activity.superList.fragment.ListOne;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.superList.fragment.SuperListAdapter;
import com.rallabex.wmenggame.Activity.superList.fragment.SuperListContract;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.response.WanGetGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.widget.ListHeadViewOne;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListOnePresenter implements SuperListContract.presenter {

    private int mPageIndex = 1;
    public int mTotal = 0;
    private SuperListContract.view mView;
    public SuperListAdapter adapter;
    private WanSharedPrefUtil sharedPrefUtil;
    private String type;

    ListHeadViewOne headViewOne;

    public ListOnePresenter(SuperListContract.view view, SuperListAdapter adapter1, ListHeadViewOne listHeadViewOne) {

        mView = view;

        this.adapter = adapter1;

        headViewOne = listHeadViewOne;

        // The activity is reachable here because the fragment builds the presenter inside
        // onCreateView, after it is attached.
        sharedPrefUtil = new WanSharedPrefUtil(((ListOneFragment) mView).getActivity());
    }

    @Override
    public void loadData(final boolean showLoading) {

        if (mView == null) {
            return;
        }

        if (NetworkUtil.isNetworkAvailable(((ListOneFragment) mView).getActivity())) {

            if (sharedPrefUtil == null) {
                sharedPrefUtil = new WanSharedPrefUtil(((ListOneFragment) mView).getActivity());
            }

            // Falls back to an empty string when no UUID has been stored, and the request is still
            // sent with it.
            String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");

            // Serialized as the request's filter, with empty name and type and a fixed location
            // value.
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("gameName", "");
            jsonObject.put("gameType", "");
            jsonObject.put("location", "GAME_LIST");

            ApiProvide.objApi().doGetSuperGameList("DOWNLOAD", jsonObject.toJSONString(), uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGetGameListResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                            // onSubscribe runs before the request starts, so the indicator appears
                            // only when showLoading is true, meaning the first load without cache,
                            // and never on a pull refresh.
                            if (mView != null && showLoading) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(WanGetGameListResponse wanGetGameListResponse) {
                            // A result arriving after the activity is finishing or destroyed is
                            // dropped, so no views of a closing screen are touched.
                            if (mView != null && ((ListOneFragment) mView).getActivity() != null && !((ListOneFragment) mView).getActivity().isFinishing() && !((ListOneFragment) mView).getActivity().isDestroyed()) {

                                mView.hideLoading();

                                // Only code 200 changes the list; any other code shows the
                                // server's message as a toast and keeps what is on screen.
                                if (wanGetGameListResponse.getCode() == 200) {


                                    List<GameItemBean> gameItemBeans = wanGetGameListResponse.getData();

                                    // Same split as the fragment's cache path, so cached and fresh
                                    // data look alike: element 0 goes to the header and the rest
                                    // become rows.
                                    if (gameItemBeans != null && gameItemBeans.size() > 0) {
                                        headViewOne.refreshData(gameItemBeans.get(0));
                                    }

                                    List<GameItemBean> tempGameItemBeans = new ArrayList<>();

                                    if (gameItemBeans != null && gameItemBeans.size() > 1) {
                                        tempGameItemBeans = gameItemBeans.subList(1, gameItemBeans.size());
                                    }

                                    adapter.addBodyList(tempGameItemBeans, true);

                                    // Stores the whole response, header game included, which
                                    // initView redraws from the next time the list opens.
                                    WanCommonSharedPUtil.getInstance(((ListOneFragment) mView).getActivity()).setXiaZaiBangCache(wanGetGameListResponse);

                                    mView.onResponseData("Success", wanGetGameListResponse.getData());
                                } else {
                                    ToastUtil.getInstance().show(((ListOneFragment) mView).getActivity(), wanGetGameListResponse.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Errors show no message; hiding loading here still stops a pull
                            // refresh that got no response.
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }

                        @Override
                        public void onComplete() {

                            // onNext has already hidden loading after a response, so this call
                            // mainly covers a stream that ends without emitting.
                            if (mView != null) {
                                mView.hideLoading();
                            }
                        }
                    });
        } else {
            // With no network, no request is made; loading is hidden and a toast reports the
            // missing connection.
            if (mView != null) {
                mView.hideLoading();

                ToastUtil.getInstance().show(((ListOneFragment) mView).getActivity(), "网络未连接");
            }
        }
    }

    /**
     * Reloads without the loading indicator, because the pull layout shows its own progress and
     * hideLoading stops it when the request ends.
     */
    public void onRefresh() {

        //检测网络，有网刷新
        loadData(false);
    }
}
