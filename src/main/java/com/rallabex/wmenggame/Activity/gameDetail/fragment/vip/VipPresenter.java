/*
 * Fetches a game's VIP price data for the VIP fragment and returns it through the DetailContract
 * view. loadData checks connectivity and reads the stored uuid. It then sends the request on an IO
 * thread and handles the result on the main thread. A successful payload goes to the view, and any
 * failure becomes a toast.
 */
package com.rallabex.wmenggame.Activity.gameDetail.fragment.vip;

import com.rallabex.wmenggame.Activity.gameDetail.fragment.DetailContract;
import com.rallabex.wmenggame.data.response.WanGameDetailResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipPresenter implements DetailContract.presenter {

    private DetailContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    /**
     * The view must be a VipPriceFragment, because it is cast to one here and in every callback.
     * The fragment's activity supplies the preferences, the connectivity check and the toasts.
     */
    public VipPresenter(DetailContract.view view) {
        this.mView = view;
        sharedPrefUtil = new WanSharedPrefUtil(((VipPriceFragment)mView).getActivity());
    }


    @Override
    public void loadData(final int gameId) {
        if(sharedPrefUtil == null){
            sharedPrefUtil = new WanSharedPrefUtil(((VipPriceFragment)mView).getActivity());
        }
        String uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // When offline, no request is made and only a toast is shown, so the view never receives
        // onResponseData.
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(((VipPriceFragment)mView).getActivity());
        if(isNetworkAvailable){
            ApiProvide.objApi().getGameVipOpenServer(gameId,uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanGameDetailResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(WanGameDetailResponse response) {
                            // Only code 200 with a non-null payload counts as success. Any other
                            // response shows the server's message instead.
                            if(response.getCode() == 200 && response.getData()!=null){
                                mView.onResponseData("Success",response.getData());
                            }else{
                                ToastUtil.getInstance().show(((VipPriceFragment)mView).getActivity(),response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.getInstance().show(((VipPriceFragment)mView).getActivity(),"请求失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            }else{
            ToastUtil.getInstance().show(((VipPriceFragment)mView).getActivity(),"网络未连接");
        }
    }
}
