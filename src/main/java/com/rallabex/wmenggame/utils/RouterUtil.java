/*
 * Static entry points that open the app's screens from any Context. Every method except
 * startLoginActivity returns without doing anything when the context is null. The login-gated
 * methods send a logged-out user to LoginManage's login flow instead of the target screen. Some
 * screens are opened with an Intent built here, others through the activity's own start method.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.content.Intent;

import com.rallabex.wmenggame.Activity.deal.dealAccount.MyAccountActivity;
import com.rallabex.wmenggame.Activity.deal.dealPage.search.DealSearchActivity;
import com.rallabex.wmenggame.Activity.deal.dealRecord.DealRecordActivity;
import com.rallabex.wmenggame.Activity.deal.dealRule.DealRuleActivity;
import com.rallabex.wmenggame.Activity.deal.goodsDetail.GoodsDetailActivity;
import com.rallabex.wmenggame.Activity.deal.sold.SoldActivity;
import com.rallabex.wmenggame.Activity.editUser.EditUserInfoActivity;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.myDownload.MyDownloadActivity;
import com.rallabex.wmenggame.Activity.recharge.RechargeActivity;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordActivity;
import com.rallabex.wmenggame.Activity.transferCent.TransferCentActivity;
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.data.UserInfoBean;

public class RouterUtil {

    /**
     * The login check runs only when needVerifyLogin is true; this variant passes no extras.
     */
    public static void startRechargeActivity(Context context, boolean needVerifyLogin) {
        if (context == null) return;
        if (needVerifyLogin) {
            if (!LoginManage.getInstance().isLogin(context)) {
                startLoginActivity(context);
                return;
            }
        }
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null item returns before any login check. The item goes in as the "RechargeItem" extra,
     * together with "FromTag" set to "2".
     */
    public static void startRechargeActivity(Context context, RechargeItemBean item, boolean needVerifyLogin) {
        if (context == null) return;
        if (item == null) return;
        if (needVerifyLogin) {
            if (!LoginManage.getInstance().isLogin(context)) {
                startLoginActivity(context);
                return;
            }
        }
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("FromTag", "2");
        intent.putExtra("RechargeItem", item);
        context.startActivity(intent);
    }

    /**
     * Passes the item as the "RechargeBean" extra with no FromTag, so this variant and the
     * RechargeItemBean variant put different keys on the same activity.
     */
    public static void startRechargeActivity(Context context, SameGameListBean item, boolean needVerifyLogin) {
        if (context == null) return;
        if (item == null) return;
        if (needVerifyLogin) {
            if (!LoginManage.getInstance().isLogin(context)) {
                startLoginActivity(context);
                return;
            }
        }
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("RechargeBean", item);
        context.startActivity(intent);
    }

    /**
     * Has no null check of its own; the callers in this class reach it only with a non-null
     * context.
     */
    public static void startLoginActivity(Context context) {
        LoginManage.getInstance().goToLogin(context);
    }

    /**
     * Opens without a login check, as do the transfer and recharge-record screens below.
     */
    public static void startDownloadActivity(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, MyDownloadActivity.class);
        context.startActivity(intent);
    }

    public static void startTransferCentActivity(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, TransferCentActivity.class);
        context.startActivity(intent);
    }

    public static void startRechargeRecordActivity(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    public static void startDealSearchActivity(Context context) {
        if (context == null) return;
        DealSearchActivity.start(context);
    }

    /**
     * Always requires login, unlike the recharge variants where the check is optional.
     */
    public static void startMyAccountActivity(Context context) {
        if (context == null) return;
        if (!LoginManage.getInstance().isLogin(context)) {
            startLoginActivity(context);
            return;
        }
        MyAccountActivity.start(context);
    }

    public static void startDealRuleActivity(Context context) {
        if (context == null) return;
        DealRuleActivity.start(context);
    }

    /**
     * Defaults are tab 0 and isSelectAccount false, passed down to the three-argument overload,
     * which alone does the null and login checks.
     */
    public static void startDealRecordActivity(Context context) {
        startDealRecordActivity(context, 0);
    }

    public static void startDealRecordActivity(Context context, int defaultTab) {
        startDealRecordActivity(context, defaultTab, false);
    }

    public static void startDealRecordActivity(Context context, int defaultTab, boolean isSelectAccount) {
        if (context == null) return;
        if (!LoginManage.getInstance().isLogin(context)) {
            startLoginActivity(context);
            return;
        }
        DealRecordActivity.start(context, defaultTab, isSelectAccount);
    }

    /**
     * No login check here, nor in startGoodsDetailActivity, startDealSearchActivity or
     * startDealRuleActivity.
     */
    public static void startSoldActivity(Context context, MyAccountItemBean item) {
        if (context == null) return;
        SoldActivity.start(context, item);
    }

    public static void startGoodsDetailActivity(Context context, String gameId) {
        if (context == null) return;
        GoodsDetailActivity.start(context, gameId);
    }

    /**
     * 跳转编辑用户信息页面
     */
    public static void startEditUserInfoActivity(Context context, UserInfoBean infoBean, int requestCode) {
        if (context == null) return;
        EditUserInfoActivity.start(context, infoBean, requestCode);
    }
}
