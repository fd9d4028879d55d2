/*
 * Fetches the games that match a given name and shows them in a reusable recharge popup, where
 * tapping an entry opens the recharge screen for it. A load checks login when asked to, checks the
 * network, requests the list off the main thread and, on a usable reply, fills the popup and
 * starts a discount eligibility check through GotDiscountSelfHelper. A successful discount
 * application reloads the same game in refresh mode so that an open popup updates in place. The
 * popup, the loading view and the discount helper are each created once and reused.
 */
package com.rallabex.wmenggame.ui.gamePop;

import android.content.Context;
import android.view.View;

import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.data.response.WanSameGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.ui.RechargePopup;
import com.rallabex.wmenggame.ui.loading.IBaseLoadingView;
import com.rallabex.wmenggame.ui.loading.ToastLoadingViewImpl;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargePopHelper {

    private IBaseLoadingView mBaseLoadingView;

    private RechargePopup rechargePopup;

    /**
     * Defaults to showing the loading indicator and requiring login.
     */
    public void showPOP(final Context context, String gameName, int gameId, View parentView, String from) {
        showPOP(context, gameName, gameId, parentView, true, from);
    }

    public void showPOP(final Context context, String gameName, int gameId, View parentView, boolean showLoading, String from) {
        loadSameGameList(context, gameName, gameId, parentView, showLoading, false, true, from);
    }

    /**
     * With autoLogin false, a logged-out user is not sent to login; the request still goes out
     * with whatever uuid the login state returns.
     */
    public void showPOP(final Context context, String gameName, int gameId, View parentView, boolean showLoading, boolean autoLogin, String from) {
        loadSameGameList(context, gameName, gameId, parentView, showLoading, false, autoLogin, from);
    }

    /**
     * Recorded on every load, before the null-context check, so the apply callback can reload the
     * game that was asked for last.
     */
    private int currentTotalGameId;
    private String currentTotalGameName;
    /**
     * 获取数据
     */
    private void loadSameGameList(final Context context, final String gameName, final int gameId,
                             final View parentView, boolean showLoading, boolean enableRefresh, boolean autoLogin, String from) {
        this.currentTotalGameId = gameId;
        this.currentTotalGameName = gameName;
        if (context == null) {
            return;
        }

        // Only when autoLogin is set does a logged-out user get the toast and the login screen.
        if (autoLogin && !LoginManage.getInstance().isLogin(context)) {//未登录情况
            ToastUtil.getInstance().show(context, "请先登录");
            RouterUtil.startLoginActivity(context);
            return;
        }
        // With no network the call returns silently, with no toast or loading indicator.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        ApiProvide.objApi().doGetSameGameList(gameName, "", LoginManage.getInstance().getUserUUID(context))
                .subscribeOn(Schedulers.io())//指定Observable中所有操作符运行的工作线程。当且仅当多次指定subscribeOn时，只有第一个有效
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanSameGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the request is sent, so the indicator covers the whole
                        // request.
                        if (showLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(WanSameGameListResponse sameGameResponse) {//当请求返回数据时调用
                        hideLoading();
                        // Needs code 200 and a non-empty list; otherwise the user is told to
                        // contact support and no popup is shown.
                        if (sameGameResponse.getCode() == 200 && sameGameResponse.getData() != null
                                && sameGameResponse.getData().getChargeGameInfoList() != null && sameGameResponse.getData().getChargeGameInfoList().size() > 0) {
                            // Stamps each entry with the caller's id, and 0 leaves entries
                            // unchanged; with id 12 and three entries, all three get 12 as their
                            // total game id.
                            if (gameId != 0) {
                                for (int i = 0; i < sameGameResponse.getData().getChargeGameInfoList().size(); i++) {
                                    sameGameResponse.getData().getChargeGameInfoList().get(i).setTotalGameId(gameId);
                                }
                            }
                            showRechargePopup(context, sameGameResponse.getData().getChargeGameInfoList(), parentView, enableRefresh);

                        } else {
                            ToastUtil.getInstance().show(context, "请联系客服获取游戏");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//请求出错时调用
                        // A failed request just hides the indicator, with no message.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {//请求正常结束时调用
                        hideLoading();
                    }
                });
    }

    /**
     * 显示充值弹框
     */
    private void showRechargePopup(final Context context, final List<SameGameListBean> data, final View parentView, boolean isRefresh) {
        // The listener is bound only once, so clicks keep the context and parentView of the call
        // that first built the popup.
        if (rechargePopup == null) {
            rechargePopup = new RechargePopup(context, data, new RechargePopup.OnClickWhichRecharge() {
                @Override
                public void clickWhichRecharge(SameGameListBean flashChargeInfoBean, int position) {
                    // Opens the recharge screen for the tapped entry; the position is not used.
                    RouterUtil.startRechargeActivity(context, flashChargeInfoBean, true);
                }

                @Override
                public void clickApply(List<SameGameListBean> currentGameDataList) {
                    applyDiscount(context, parentView, currentGameDataList);
                }
            });
        }
        // Updates in place only while the popup is on screen; a closed popup is refilled and
        // reopened as on a first load.
        if (isRefresh  && rechargePopup.isShowing()) {//刷新的
            rechargePopup.refreshData(context, data, true);
        } else {
            //检查折扣资格
            check(context, data);
            // The eligibility check just started answers later and sets isCanApply on a popup that
            // by then is already filled and shown.
            rechargePopup.refreshData(context, data, false);
            rechargePopup.showPopup(parentView);
        }
    }

    /**
     * Shared by check and applyDiscount, and created by whichever of them runs first.
     */
    private GotDiscountSelfHelper checkHelper;

    /**
     * 检查折扣资格
     */
    private void check(Context context, List<SameGameListBean> data) {
        if (checkHelper == null) {
            checkHelper = new GotDiscountSelfHelper();
        }
        checkHelper.doCheck(context, data, new GotDiscountSelfHelper.CheckListener() {
            @Override
            public void onResult(String type, int resultCode, boolean isCanApply) {
                // Only type 1 eligibility answers matter; if the check fails no callback comes,
                // and isCanApply keeps its earlier value.
                if (!"1".equals(type)) {
                    return;
                }
                if (rechargePopup == null) {
                    return;
                }
                rechargePopup.isCanApply = isCanApply;
            }
        });
    }

    /**
     * 申请折扣
     */
    private void applyDiscount(final Context context, final View parentView, List<SameGameListBean> currentGameDataList) {
        if (checkHelper == null) {
            checkHelper = new GotDiscountSelfHelper();
        }
        // Always sent as a non-download application.
        checkHelper.doApplyDiscount(context, currentGameDataList, false, new GotDiscountSelfHelper.CheckListener() {
            @Override
            public void onResult(String type, int resultCode, boolean isCanApply) {
                // On success the list reloads with loading, refresh and the login check all
                // switched on.
                if ("2".equals(type) && resultCode == 200) {//申请折扣成功
                    if (context == null) {
                        return;
                    }
                    ToastUtil.getInstance().show(context, "申请成功");
                    //刷新一下数据，包括申请按钮的状态变化
                    loadSameGameList(context, currentTotalGameName, currentTotalGameId, parentView, true, true,true,null);
                } else if ("2".equals(type) && resultCode != 200) {
                    // Any other application result, including a network error, arrives as code 300
                    // and gets the failure toast.
                    if (context == null) {
                        return;
                    }
                    ToastUtil.getInstance().show(context, "申请折扣异常，请联系客服");
                }
            }
        });

    }

    private void showLoading(Context context) {
        // Only a live BaseActivity gets the indicator; other contexts load without one.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity.isDestroyed() || baseActivity.isFinishing()) {
                return;
            }
            if (mBaseLoadingView == null) {
                mBaseLoadingView = new ToastLoadingViewImpl();
            }
            mBaseLoadingView.show((BaseActivity) context, "加载中...", false);
        }
    }

    private void hideLoading() {
        // Runs on reply, error and completion, so it is called twice on a normal reply; it does
        // nothing before an indicator exists.
        if (mBaseLoadingView != null) {
            mBaseLoadingView.hide();
        }
    }

}
