/*
 * Fetches the games that match a given game name and shows them in a reusable download popup,
 * optionally narrowed to one game id. A load records the game, checks login and network, requests
 * the list off the main thread and, on a usable reply, hands it to the popup while
 * GotDiscountSelfHelper checks discount eligibility in the background. When a discount application
 * from the popup succeeds, the same game list is reloaded in refresh mode so an open popup updates
 * in place. The popup, the loading view and the discount helper are each created once and then
 * reused.
 */
package com.rallabex.wmenggame.ui.gamePop;

import android.content.Context;
import android.view.View;

import com.rallabex.download.DownloadEntry;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.data.response.WanSameGameListResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.ui.DownloadPopup;
import com.rallabex.wmenggame.ui.loading.IBaseLoadingView;
import com.rallabex.wmenggame.ui.loading.ToastLoadingViewImpl;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.NetworkUtil;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class DownloadPopHelper {

    /**
     * Created on first need and reused; it is only shown when the context is a live BaseActivity.
     */
    private IBaseLoadingView mBaseLoadingView;

    /**
     * Built on the first usable load and kept; later loads refill it instead of building a new
     * one.
     */
    private DownloadPopup downloadPopup;

    /**
     * Defaults to showing the loading indicator and listing every matching game.
     */
    public void showPOP(final Context context, String totalGameName, int totalGameId, View parentView, String from) {
        showPOP(context, totalGameName, totalGameId, parentView, true, from);
    }

    public void showPOP(final Context context, String totalGameName, int totalGameId, View parentView, boolean showLoading, String from) {
        loadSameGameList(context, totalGameName, totalGameId, parentView, showLoading, false, false, from);
    }

    /**
     * enableShowOneGame keeps only the entry whose game id equals totalGameId; refresh mode is off
     * for every showPOP entry point.
     */
    public void showPOP(final Context context, String totalGameName, int totalGameId, View parentView,
                        boolean showLoading, boolean enableShowOneGame, String from) {
        loadSameGameList(context, totalGameName, totalGameId, parentView, showLoading, false, enableShowOneGame, from);
    }

    /**
     * Saved at the start of every load so that a successful discount application can reload the
     * same game afterwards.
     */
    private int currentTotalGameId;
    private String currentTotalGameName;


    /**
     * Forwards download progress to the popup; it is ignored until the popup has been built.
     */
    public void updateDownloadEntry(DownloadEntry entry) {
        if (downloadPopup != null) {
            downloadPopup.updateDownloadEntry(entry);
        }
    }

    public boolean isShowing() {
        if (downloadPopup == null) {
            return false;
        }
        return downloadPopup.isShowing();
    }

    /**
     * 获取数据
     */
    private void loadSameGameList(final Context context, final String totalGameName, final int totalGameId, final View parentView, boolean showLoading, boolean enableRefresh, final boolean onlyShowOneGame, String from) {
        // Stored before the null-context check, so even a call that returns early replaces the
        // game that a later refresh will reload.
        this.currentTotalGameId = totalGameId;
        this.currentTotalGameName = totalGameName;
        final String uuid;//添加是否登录判断
        if (context == null) {
            return;
        }

        // A logged-out user on a real device gets a toast and the login screen, and nothing loads;
        // on an emulator the request goes ahead with a fixed uuid instead.
        if (!LoginManage.getInstance().isLogin(context)) {//未登录情况
            if (!EmulatorHelper.isEmulator(context)) {
                ToastUtil.getInstance().show(context, "请先登录");
                RouterUtil.startLoginActivity(context);
                return;
            } else {
                uuid = "YOUR_EMULATOR_USER_UUID";//模拟器且未登录情况特殊处理
            }
        } else {
            uuid = LoginManage.getInstance().getUserUUID(context);
        }
        // Without a network the call ends silently, with no toast and no loading indicator.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        ApiProvide.objApi().doGetSameGameList(totalGameName, "", uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanSameGameListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the request is sent, so the indicator stays up while the
                        // request is in flight.
                        if (showLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(WanSameGameListResponse response) {//当请求返回数据时调用
                        hideLoading();
                        // A reply is usable only with code 200 and a non-empty game list; anything
                        // else ends in the contact-support toast.
                        if (response.getCode() == 200 && response.getData() != null
                                && response.getData().getChargeGameInfoList() != null && response.getData().getChargeGameInfoList().size() > 0) {
                            // Stamps every entry with the caller's game id; an id of 0 leaves the
                            // entries as the server sent them.
                            if (totalGameId != 0) {
                                for (int i = 0; i < response.getData().getChargeGameInfoList().size(); i++) {
                                    response.getData().getChargeGameInfoList().get(i).setTotalGameId(totalGameId);
                                }
                            }

                            List<SameGameListBean> list = response.getData().getChargeGameInfoList();
                            // Removes entries in place through the iterator; for example, with
                            // totalGameId 7 and entries with game ids 5, 7 and 9, only the entry
                            // for 7 is kept.
                            if (onlyShowOneGame) {
                                Logger.d("SSSSSS", "=====onlyShowOneGame：" + totalGameId + "=true==筛选之前数量=" + list.size());
                                Iterator<SameGameListBean> it = list.iterator();
                                while (it.hasNext()) {
                                    //指定游戏ID
                                    if (it.next().getGameId() != totalGameId) {
                                        //那么我们就删除此元素
                                        it.remove();
                                    }
                                }
                                Logger.d("SSSSSS", "=====onlyShowOneGame：" + totalGameId + "=true==筛选之后数量=" + list.size());
                                // If no entry matches, the popup is not shown at all and the user
                                // gets the same toast as for an empty reply.
                                if(list.size()== 0){
                                    ToastUtil.getInstance().show(context, "请联系客服获取游戏");
                                    return;
                                }
                            }
                            showDownloadPopup(context, list, parentView, enableRefresh, onlyShowOneGame);
                        } else {
                            ToastUtil.getInstance().show(context, "请联系客服获取游戏");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//请求出错时调用
                        // A failed request only hides the loading indicator; no message is shown.
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {//请求正常结束时调用
                        hideLoading();
                    }
                });
    }

    /**
     * 显示下载弹框
     */
    private void showDownloadPopup(final Context context, final List<SameGameListBean> data, final View parentView, boolean isRefresh, boolean onlyShowGameItem) {
        // The listener is attached only once, so clickApply keeps using the context and parentView
        // from the call that first built the popup.
        if (downloadPopup == null) {
            downloadPopup = new DownloadPopup(context, data, onlyShowGameItem, new DownloadPopup.OnClickWhichDownload() {
                @Override
                public void clickWhichDownload(SameGameListBean gameBean, int gameId) {

                }

                @Override
                public void clickApply(List<SameGameListBean> currentGameDataList, boolean isToDownload) {
                    applyDiscount(context, parentView, currentGameDataList, isToDownload);
                }
            });
        }
        // A refresh updates a popup only while it is on screen; if it has been closed, the refresh
        // falls through and reopens it as a first load would.
        if (isRefresh && downloadPopup.isShowing()) {//刷新的
            downloadPopup.refreshData(context, data, onlyShowGameItem, true);
        } else {
            //检查折扣资格
            if (!onlyShowGameItem) {
                // The eligibility check answers asynchronously and sets isCanApply on the popup
                // after it is already shown; single-game mode skips the check.
                check(context, data);
            }
            downloadPopup.refreshData(context, data, onlyShowGameItem, false);
            downloadPopup.showPopup(parentView);
        }
    }

    /**
     * Shared by the eligibility check and the discount application, and created by whichever of
     * them runs first.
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
                // Only type 1 eligibility answers are used here; a failed check never calls back,
                // so isCanApply keeps its earlier value.
                if (!"1".equals(type)) {
                    return;
                }
                if (downloadPopup == null) {
                    return;
                }
                downloadPopup.isCanApply = isCanApply;
            }
        });
    }

    /**
     * 最优游戏申请折扣
     */
    private void applyDiscount(final Context context, final View parentView, List<SameGameListBean> currentGameData, boolean isDownloadApply) {
        if (checkHelper == null) {
            checkHelper = new GotDiscountSelfHelper();
        }
        checkHelper.doApplyDiscount(context, currentGameData, isDownloadApply, new GotDiscountSelfHelper.CheckListener() {
            @Override
            public void onResult(String type, int resultCode, boolean isCanApply) {
                // After a successful application the list reloads with loading shown, refresh on
                // and single-game mode off, so a popup that is still open is updated in place.
                if ("2".equals(type) && resultCode == 200) {//申请折扣成功
                    if (context == null) {
                        return;
                    }
                    ToastUtil.getInstance().show(context, "申请成功");
                    //刷新一下数据，包括申请按钮的状态变化
                    loadSameGameList(context, currentTotalGameName, currentTotalGameId, parentView, true, true, false, null);
                } else if ("2".equals(type) && resultCode != 200) {
                    // Any other application result, including a network error, arrives here as
                    // code 300 and gets the failure toast.
                    if (context == null) {
                        return;
                    }
                    ToastUtil.getInstance().show(context, "申请折扣异常，请联系客服");
                }
            }
        });

    }

    private void showLoading(Context context) {
        // Only a BaseActivity that is neither finishing nor destroyed gets the indicator; other
        // contexts load without one.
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
        // Called from onNext, onError and onComplete, so it runs twice on a normal reply; before
        // any indicator exists it does nothing.
        if (mBaseLoadingView != null) {
            mBaseLoadingView.hide();
        }
    }
}
