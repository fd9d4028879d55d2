/*
 * Fetches the mine screen's user info, special-VIP level and quick-recharge list over the network
 * and hands the results to the view. Each method checks connectivity, runs the request on the io
 * scheduler and observes on the Android main thread, so every response callback runs on the UI
 * thread. Successful responses (code 200) go to view callbacks with the flag "Success", and other
 * outcomes mostly become toasts. The exception is refreshUserData, which reports "Fail" to the
 * view and stays silent offline. The only shared state is the view, which every cast requires to
 * be a MineFragment so its activity can be reached.
 */
package com.rallabex.wmenggame.fragment.mine;

import com.rallabex.wmenggame.data.response.WanQuickRechargeResponse;
import com.rallabex.wmenggame.data.response.WanSpecialVipResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter implements MineFragmentContract.presenter {
    /**
     * Set once by the constructor; the casts below to MineFragment fail with ClassCastException
     * for any other view implementation.
     */
    private MineFragmentContract.view mView;

    public MinePresenter(MineFragmentContract.view mineFragment) {
        this.mView = mineFragment;
    }

    @Override
    public void loadUserData(String token) {
        // The activity serves both the connectivity check and the toast context; when offline, the
        // request is skipped and a toast is shown instead.
        if (NetworkUtil.isNetworkAvailable(((MineFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetUserInfo(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUserInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanUserInfoResponse responseBean) {
                            // Only a non-null response with code 200 counts as success; any other
                            // code shows the server's message as a toast, and the view is not
                            // called.
                            if (responseBean != null && responseBean.getCode() == 200) {
                                mView.onResponseData("Success", responseBean);
                            } else {
                                ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), responseBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the request arrive here instead of onNext and only
                            // produce a generic toast.
                            ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), "网络未连接");
        }
    }

    @Override
    public void refreshUserData(String token) {
        // Unlike loadUserData, this returns early for a null view and shows no toast when offline,
        // so a refresh without network does nothing visible.
        if (mView == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(((MineFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetUserInfo(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanUserInfoResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanUserInfoResponse response) {
                            // Checked again because this runs later on the main thread, after the
                            // request finishes.
                            if (mView == null) {
                                return;
                            }
                            if (response != null && response.getCode() == 200) {
                                mView.onRefreshUserData("Success", response);
                            } else {
                                // A failed refresh is passed to the view with a null user object,
                                // so onRefreshUserData must handle null data when the flag is
                                // "Fail".
                                mView.onRefreshUserData("Fail", null);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView != null) {
                                // Errors map to the same "Fail" callback as a non-200 code, so the
                                // view cannot tell the two apart.
                                mView.onRefreshUserData("Fail", null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void loadUserSpecialVip(String token) {
        if (NetworkUtil.isNetworkAvailable(((MineFragment) mView).getActivity())) {
            ApiProvide.objApi().doGetUserSpecialVip(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanSpecialVipResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanSpecialVipResponse responseBean) {
                            if (responseBean != null && responseBean.getCode() == 200) {
                                // Only the level number from getData() is forwarded; the rest of
                                // the response is dropped.
                                mView.onResponseSpecialVipData("Success", responseBean.getData());
                            } else {
                                ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), responseBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), "请求失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), "网络未连接");
        }
    }

    @Override
    public void loadMineRechargeList(String token) {
        if (NetworkUtil.isNetworkAvailable(((MineFragment) mView).getActivity())) {
            // This follows loadUserData: success goes to the view, a non-200 code becomes a toast.
            // Errors are ignored here.
            ApiProvide.objApi().doGetQuickRechargeList(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WanQuickRechargeResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WanQuickRechargeResponse response) {
                            if (response != null && response.getCode() == 200) {
                                // The whole response is passed through, unlike the special-VIP
                                // call, which unwraps its data.
                                mView.onResponseQuickRecharge("Success", response);
                            } else {
                                ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            ToastUtil.getInstance().show(((MineFragment) mView).getActivity(), "网络未连接");
        }
    }
}
