/*
 * Robolectric tests that walk the app's paid features end to end: game recharge by balance,
 * coupons, recharge and balance records, points exchange and draw, the month card, sign-in,
 * invites, WeChat and scan-pay top-up, and the download popup's VIP discount. Each test logs a
 * seeded user in through Session and drives real activities and popups by clicking their views. It
 * then checks both the screen and the server's state, read back through Wait.server with the
 * user's uuid. Asynchronous results are awaited with Wait.until or Wait.settle. Views inside
 * dialogs and popup windows are found by popup, which searches every window root from newest to
 * oldest.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.about.AboutActivity;
import com.rallabex.wmenggame.Activity.balanceDetail.BalanceDetailActivity;
import com.rallabex.wmenggame.Activity.banlanceRecharge.BanlanceRechargeActivity;
import com.rallabex.wmenggame.Activity.benefitAbout.BenefitAboutActivity;
import com.rallabex.wmenggame.Activity.shareAbout.ShareAboutActivity;
import com.rallabex.wmenggame.Activity.shareDetail.ShareDetailActivity;
import com.rallabex.wmenggame.Activity.transferCent.TransferCentActivity;
import com.rallabex.wmenggame.Activity.couponList.CouponListActivity;
import com.rallabex.wmenggame.Activity.couponSelect.CouponSelectActivity;
import com.rallabex.wmenggame.Activity.search.SearchActivity;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.Activity.recharge.RechargeActivity;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordActivity;
import com.rallabex.wmenggame.Activity.rechargeDetail.RechargeDetailActivity;
import com.rallabex.wanmenggame.wxapi.WXPayEntryActivity;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.ui.gamePop.DownloadPopHelper;
import com.rallabex.wmenggame.ui.gamePop.RechargePopHelper;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /** The seeded VIP5 user of stubs/data/user.json, to whom balance top-up offers scan pay. */
    private static final String VIP5 = "13900000014";

    /** The app opens its preferences through the context WanCommonSharedPUtil.getInstance saw last: this test's. */
    @Before
    public void thisTestsPreferences() {
        WanCommonSharedPUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gameRechargeFromThePlatformPopupPaysByBalance() throws Exception {
        // A bare activity serves only as a context and as the starter of intents. Session.login
        // returns the uuid that every server query below is keyed by.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        // The balance is read from the server before paying so the exact drop can be checked at
        // the end.
        double before = user(uuid).getDoubleValue("account");
        View root = host.getWindow().getDecorView();
        // Opens the recharge popup for game id 1, anchored on the host's decor view. Its rows load
        // asynchronously, so the test waits until at least one row is laid out.
        new RechargePopHelper().showPOP(host, "剑影江湖", 1, root, "test");
        assertTrue(Wait.until(() -> popup(R.id.recycler_recharge) != null
                && ((RecyclerView) popup(R.id.recycler_recharge)).getChildCount() > 0));
        RecyclerView rows = (RecyclerView) popup(R.id.recycler_recharge);
        // Robolectric only records the intent started by the tap, so the test takes it with
        // getNextStartedActivity and builds the RechargeActivity from it by hand.
        rows.getChildAt(0).findViewById(R.id.tv_recharge).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), open.getComponent().getClassName());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        ((EditText) recharge.findViewById(R.id.ed_gameCount)).setText("jyjh1001");
        // Lets 300 ms of scheduled work run after the account is entered and before the amount is
        // typed.
        Wait.settle(300);
        ((EditText) recharge.findViewById(R.id.ed_rechargeMoney)).setText("100");
        TextView pay = recharge.findViewById(R.id.tv_payMoney);
        // For this game an entered amount of 100 gives ￥1.00 to pay, and the same 1.0 is later
        // taken from the balance.
        assertTrue(Wait.until(() -> pay.getText().toString().equals("￥1.00")));
        recharge.findViewById(R.id.tv_recharge).performClick();
        // The pay-way chooser is a separate window, so its balance row and its confirm button are
        // found through popup rather than on the activity.
        assertTrue(Wait.until(() -> popup(R.id.ll_balance) != null));
        popup(R.id.ll_balance).performClick();
        popup(R.id.tv_use_now).performClick();
        assertTrue(Wait.until(() -> shadowOf(recharge).peekNextStartedActivity() != null));
        Intent detail = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // On this path the detail screen is opened with RechargeFromTag "3".
        assertEquals("3", detail.getStringExtra("RechargeFromTag"));
        // A tolerance of 0.001 absorbs double rounding when the server balance is compared with
        // before minus 1.0.
        assertEquals(before - 1.0, user(uuid).getDoubleValue("account"), 0.001);
        // pageSize=1 returns only the newest order, which must be the one just paid.
        JSONObject order = JSON.parseObject(Wait.server("/modules/RechargeAction/getRechargeList.htm?currentPage=1&pageSize=1&uuid=" + uuid))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("jyjh1001", order.getString("gameAccount"));
        assertEquals("balance", order.getString("payWay"));
    }


    @Test
    public void gameRechargeFromSearchRecentRechargesPaysByBalanceWithAPickedCoupon() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        // Redeeming the exchange code gives the user a coupon. Its id is kept so it can be picked
        // in the select screen and later shown to be spent.
        int couponId = JSON.parseObject(Wait.server("/modules/coupon/userCoupon/fetchCouponByExchangeCode.htm?exchangeCode=WM666&uuid=" + uuid))
                .getJSONObject("data").getIntValue("id");
        // A WeChat-way order on game 3 is placed directly on the server so the search screen has a
        // recent recharge for this account to list. The balance is read only after this call, so
        // this call's own effect lies outside the balance check.
        Wait.server("/modules/RechargeAction/doGameRecharge.htm?amount=20&gameAcc=mcdzz4002&gameId=3&rechargeGameId=3&payWay=wx&uuid=" + uuid);
        double before = user(uuid).getDoubleValue("account");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView recent = search.findViewById(R.id.recycler_one);
        assertTrue(Wait.until(() -> recent.getChildCount() > 0));
        // Tapping the recent recharge opens RechargeActivity with that game account already filled
        // in, as the next assertion checks.
        recent.getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), open.getComponent().getClassName());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        assertEquals("mcdzz4002", ((EditText) recharge.findViewById(R.id.ed_gameCount)).getText().toString());
        Wait.settle(300);
        ((EditText) recharge.findViewById(R.id.ed_rechargeMoney)).setText("200");
        TextView pay = recharge.findViewById(R.id.tv_payMoney);
        TextView coupon = recharge.findViewById(R.id.tv_coupon_money);
        // On game 3, 200 costs ￥10.00 before any coupon. The coupon label ending in 张可用 gives the
        // number of coupons usable at that amount.
        assertTrue(Wait.until(() -> pay.getText().toString().equals("￥10.00") && coupon.getText().toString().endsWith("张可用")));
        coupon.performClick();
        Intent pick = shadowOf(recharge).getNextStartedActivity();
        assertEquals(CouponSelectActivity.class.getName(), pick.getComponent().getClassName());
        CouponSelectActivity select = Robolectric.buildActivity(CouponSelectActivity.class, pick).setup().get();
        ListView list = select.findViewById(R.id.listview);
        // Ticks the row whose CouponBean has the redeemed id. getChildAt(i) matches item i only
        // while the list is laid out from its first row with every row on screen.
        for (int i = 0; i < list.getCount(); i++) {
            if (((CouponBean) list.getItemAtPosition(i)).getId() == couponId) list.getChildAt(i).findViewById(R.id.ll_check_this).performClick();
        }
        // Confirming finishes the select screen. The recharge screen's payable then falls from
        // ￥10.00 to ￥5.00, and its coupon label reads -¥5.
        select.findViewById(R.id.tv_confirm).performClick();
        assertTrue(select.isFinishing());
        assertTrue(Wait.until(() -> pay.getText().toString().equals("￥5.00")));
        assertEquals("-¥5", coupon.getText().toString());

        recharge.findViewById(R.id.tv_recharge).performClick();
        assertTrue(Wait.until(() -> popup(R.id.ll_balance) != null));
        popup(R.id.ll_balance).performClick();
        popup(R.id.tv_use_now).performClick();
        assertTrue(Wait.until(() -> shadowOf(recharge).peekNextStartedActivity() != null));
        assertEquals(RechargeDetailActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        // The balance falls by the discounted 5.0, not by the list price of 10.0.
        assertEquals(before - 5.0, user(uuid).getDoubleValue("account"), 0.001);
        JSONObject order = JSON.parseObject(Wait.server("/modules/RechargeAction/getRechargeList.htm?currentPage=1&pageSize=1&uuid=" + uuid))
                .getJSONArray("data").getJSONObject(0);
        assertEquals(couponId, order.getIntValue("userCouponId"));
        // couponOf returns an empty object once the coupon has left the unused list, so a null id
        // means the coupon was spent.
        assertEquals(null, couponOf(uuid, String.valueOf(couponId)).getString("id"));
    }

    @Test
    public void aCouponIsOfferedOnlyFromItsThresholdAmount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This user's coupon for game 2 becomes usable at an amount of 30, as the checks below
        // show.
        Session.login(host, "13700000102");
        SameGameListBean game = new SameGameListBean();
        game.setGameId(2);
        game.setTotalGameId(2);
        // The screen is opened directly with a SameGameListBean carrying game id 2 under the
        // RechargeBean extra.
        Intent open = new Intent(host, RechargeActivity.class).putExtra("RechargeBean", game);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        ((EditText) recharge.findViewById(R.id.ed_gameCount)).setText("xhyz3002");
        Wait.settle(300);
        EditText amount = recharge.findViewById(R.id.ed_rechargeMoney);
        TextView coupon = recharge.findViewById(R.id.tv_coupon_money);
        amount.setText("30");
        // An amount of 30 shows one usable coupon and 29 shows none, so the threshold is inclusive
        // at 30.
        assertTrue(Wait.until(() -> coupon.getText().toString().equals("1张可用")));
        amount.setText("29");
        assertTrue(Wait.until(() -> coupon.getText().toString().equals("暂无可用")));
        coupon.performClick();
        // With no coupon usable, tapping the coupon label starts no select screen.
        assertEquals(null, shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void rechargeRecordsListTheOrdersAndCancelOneWaitingForPayment() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        // The order is placed with the WeChat way, so it stays waiting for payment and can still
        // be cancelled.
        JSONObject order = JSON.parseObject(Wait.server("/modules/RechargeAction/doGameRecharge.htm?amount=50&gameAcc=xhyz3001&gameId=2&rechargeGameId=2&payWay=wx&uuid=" + uuid));
        assertEquals(200, order.getIntValue("code"));
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.recyclerview);
        assertTrue(Wait.until(() -> rows.getChildCount() > 0));
        View first = rows.getChildAt(0);
        // The account text carries a label before an ASCII or full-width colon. The greedy regex
        // strips everything up to the last colon, so 账号：xhyz3001 becomes xhyz3001.
        assertEquals("xhyz3001", ((TextView) first.findViewById(R.id.tv_account)).getText().toString().replaceAll(".*[:：]", "").trim());
        assertEquals("等待支付", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        first.findViewById(R.id.tv_cancelOrder).performClick();
        // Lets 4.6 s of scheduled work run before the confirm dialog is fetched as the latest one.
        Wait.settle(4600);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The result of this wait is not asserted here; the next line asserts the same toast.
        Wait.until(() -> "订单已经取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已经取消", ShadowToast.getTextOfLatestToast());
        JSONObject stored = JSON.parseObject(Wait.server("/modules/RechargeAction/getRechargeList.htm?currentPage=1&pageSize=1&uuid=" + uuid))
                .getJSONArray("data").getJSONObject(0);
        // A matching orderNo shows that the newest stored order is the one cancelled, and it is
        // now stored as 已取消.
        assertEquals(order.getString("orderNo"), stored.getString("orderNo"));
        assertEquals("已取消", stored.getString("rechargeStatus"));
    }

    @Test
    public void balanceLogListsTheBalancePayments() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        // A balance payment of 20 on game 3 costs 1.00, so the newest log row reads -1.00.
        Wait.server("/modules/RechargeAction/doGameRecharge.htm?amount=20&gameAcc=mcdzz4001&gameId=3&rechargeGameId=3&payWay=balance&uuid=" + uuid);
        String after = user(uuid).getString("account");
        BalanceDetailActivity log = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
        RecyclerView rows = log.findViewById(R.id.recyclerview);
        assertTrue(Wait.until(() -> rows.getChildCount() > 0));
        View first = rows.getChildAt(0);
        assertEquals("游戏充值", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("-1.00", ((TextView) first.findViewById(R.id.tv_resumeMoney)).getText().toString());
        // The row's balance text must contain the exact account string the server reports after
        // the payment.
        assertTrue(((TextView) first.findViewById(R.id.tv_balance)).getText().toString().contains(after));
    }

    @Test
    public void couponWalletShowsUnusedCouponsAndConvertsOneToUniversal() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This user owns an unused coupon that can be converted to universal.
        String uuid = Session.login(host, "13700000101");
        Robolectric.buildActivity(CouponListActivity.class).setup().get();
        // The coupon list is found through popup, which walks every window root, the activity's
        // own window included.
        assertTrue(Wait.until(() -> popup(R.id.listview) != null && ((ListView) popup(R.id.listview)).getChildCount() > 0));
        ListView list = (ListView) popup(R.id.listview);
        JSONObject unused = JSON.parseObject(Wait.server("/modules/coupon/userCoupon/getUserCouponList.htm?status=0&currentPage=1&pageSize=10&uuid=" + uuid))
                .getJSONArray("data").getJSONObject(0);
        View row = list.getChildAt(0);
        // Coupon amounts come from the server as ¥ followed by a number, and the row shows only
        // the number, so ¥4 is shown as 4.
        assertEquals(unused.getString("amount").substring(1), ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        row.findViewById(R.id.ll_exchange_coupon).performClick();
        // tv_right confirms the conversion. Afterwards the server lists the same coupon id with
        // classify universal and amount ¥4.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(Wait.until(() -> "universal".equals(couponOf(uuid, unused.getString("id")).getString("classify"))));
        assertEquals("¥4", couponOf(uuid, unused.getString("id")).getString("amount"));
    }


    @Test
    public void pointsExchangeForAFirstChargeCoupon() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        int before = points(uuid);
        TransferCentActivity cent = Robolectric.buildActivity(TransferCentActivity.class).setup().get();
        LinearLayout digits = cent.findViewById(R.id.ll_cent);
        // The score is drawn one child view per digit, so a score of 1234 gives four children.
        // Waiting for that count means the score has loaded.
        assertTrue(Wait.until(() -> digits.getChildCount() == String.valueOf(before).length()));
        ((EditText) cent.findViewById(R.id.ed_input)).setText("5");
        cent.findViewById(R.id.tv_exchange).performClick();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog tip = ShadowDialog.getLatestDialog();
        // Entering 5 brings a dialog whose text asks for 50 points in exchange for one coupon
        // worth 5 off at 8.
        assertTrue(((TextView) tip.findViewById(R.id.tv_content)).getText().toString().startsWith("本次兑换消耗50积分，获得1张满8-5转游券"));
        tip.findViewById(R.id.tv_right).performClick();
        assertTrue(Wait.until(() -> "兑换成功，优惠券已放入卡包".equals(ShadowToast.getTextOfLatestToast())));
        // The points on the server fall by exactly that 50.
        assertEquals(before - 50, points(uuid));
    }

    @Test
    public void pointsDrawFromTheRecordsScreenAddsTheWonPoints() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        // This balance payment on game 4 is made before the points are read, so its own effect on
        // the points lies outside the check.
        Wait.server("/modules/RechargeAction/doGameRecharge.htm?amount=30&gameAcc=sgby5001&gameId=4&rechargeGameId=4&payWay=balance&uuid=" + uuid);
        int before = points(uuid);
        // Copies the server's VIP level into local preferences under SPKEY_VipLevel before the
        // records screen is built.
        new WanSharedPrefUtil(host).setValue(WanConstant.SPKEY_VipLevel, user(uuid).getString("vipLevel"));
        ActivityController<RechargeRecordActivity> screen = Robolectric.buildActivity(RechargeRecordActivity.class).setup();
        RechargeRecordActivity records = screen.get();
        TextView chances = records.findViewById(R.id.tv_draw_time);
        // The pattern accepts a count of one or more, such as 剩余抽奖:3次. It rejects 0 and counts
        // with a leading zero.
        assertTrue(Wait.until(() -> chances.getText().toString().matches("剩余抽奖:[1-9]\\d*次")));
        records.findViewById(R.id.im_draw).performClick();
        assertTrue(Wait.until(() -> popup(R.id.card1) != null));
        popup(R.id.card1).performClick();
        // Any rise in the server's points means the drawn card's prize was credited.
        assertTrue(Wait.until(() -> points(uuid) > before));
        // Recreated (a rotation) with the dialog open, the screen brings the dialog back.
        screen.recreate();
        assertTrue(Wait.until(() -> popup(R.id.card1) != null));
    }

    @Test
    public void monthCardBoughtWithBalanceThenItsCouponClaimed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        double balance = user(uuid).getDoubleValue("account");
        BenefitAboutActivity cards = Robolectric.buildActivity(BenefitAboutActivity.class).setup().get();
        TextView buy = cards.findViewById(R.id.tv_buy_vip);
        // The buy button shows the month card price of ¥50 once the card info has loaded.
        assertTrue(Wait.until(() -> buy.getText().toString().equals("开通月卡¥50")));
        buy.performClick();
        assertTrue(Wait.until(() -> popup(R.id.ll_balance) != null));
        popup(R.id.ll_balance).performClick();
        popup(R.id.tv_use_now).performClick();
        // After a balance payment the same button becomes the coupon-claim button, and the balance
        // ends exactly 50 lower.
        assertTrue(Wait.until(() -> buy.getText().toString().equals("点击领券")));
        assertEquals(balance - 50, user(uuid).getDoubleValue("account"), 0.001);
        // Waits 1.1 s before the second tap on the same button.
        Wait.settle(1100);
        buy.performClick();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The claimed coupon's dialog states its use threshold of 12 yuan, and the button then
        // reads 今日已领.
        assertEquals("满12元使用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_one)).getText().toString());
        assertTrue(Wait.until(() -> buy.getText().toString().equals("今日已领")));
    }

    @Test
    public void payPopupShowsTheBalanceRoundedDown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, "13900000013");
        Wait.server("/modules/RechargeAction/doGameRecharge.htm?amount=40&gameAcc=jyjh2088&gameId=1&rechargeGameId=1&payWay=balance&uuid=" + uuid);
        // After this 40 payment on game 1, this user's server balance is 35.60.
        assertEquals("35.60", user(uuid).getString("account"));
        BenefitAboutActivity cards = Robolectric.buildActivity(BenefitAboutActivity.class).setup().get();
        TextView buy = cards.findViewById(R.id.tv_buy_vip);
        assertTrue(Wait.until(() -> buy.getText().toString().equals("开通月卡¥50")));
        buy.performClick();
        assertTrue(Wait.until(() -> popup(R.id.tv_banlance) != null));
        // The pay popup truncates the balance rather than rounding it, so 35.60 shows as ￥35, not
        // ￥36.
        assertEquals("￥35", ((TextView) popup(R.id.tv_banlance)).getText().toString());
    }

    @Test
    public void dailySignInFromTheHomeTile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.PLAIN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity may start activities during setup. Clearing them makes the next started
        // intent the one from the sign-in tile.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ll_function_4).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BenefitAboutActivity.class.getName(), open.getComponent().getClassName());
        BenefitAboutActivity screen = Robolectric.buildActivity(BenefitAboutActivity.class, open).setup().get();
        TextView days = screen.findViewById(R.id.tv_continue_days);
        LinearLayout cells = screen.findViewById(R.id.ll_sign_days);
        // The week row holds seven day cells once the sign-in data has loaded.
        assertTrue(Wait.until(() -> cells.getChildCount() == 7));
        assertEquals("已连续签到0天", days.getText().toString());
        assertEquals("第1天\n未签", ((TextView) cells.getChildAt(0)).getText().toString());
        TextView sign = screen.findViewById(R.id.tv_sign_in);
        sign.performClick();
        assertTrue(Wait.until(() -> days.getText().toString().equals("已连续签到1天")));
        assertEquals("第1天\n已签", ((TextView) cells.getChildAt(0)).getText().toString());
        assertEquals("今日已签", sign.getText().toString());
        // Calling innerSignIn again on the server still reports 1 continuous day, so a second
        // sign-in on the same day adds no day.
        assertEquals(1, JSON.parseObject(Wait.server("/modules/sign/userSign/innerSignIn.htm?uuid=" + uuid)).getJSONObject("data").getIntValue("continueDays"));

        // A fresh screen for the same user still takes a tap on the sign button, and the tap ends
        // in the already-signed-in toast 今日已签到.
        BenefitAboutActivity again = Robolectric.buildActivity(BenefitAboutActivity.class).setup().get();
        LinearLayout againCells = again.findViewById(R.id.ll_sign_days);
        assertTrue(Wait.until(() -> againCells.getChildCount() == 7));
        again.findViewById(R.id.tv_sign_in).performClick();
        assertTrue(Wait.until(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void inviteFriendsShowsTheInvitesAndTheirList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        // The share screen takes the uuid from its intent extra.
        Intent open = new Intent(host, ShareAboutActivity.class).putExtra("uuid", uuid);
        ShareAboutActivity share = Robolectric.buildActivity(ShareAboutActivity.class, open).setup().get();
        TextView total = share.findViewById(R.id.tv_total_money);
        // This user has two invites worth 10.00 yuan in total.
        assertTrue(Wait.until(() -> total.getText().toString().equals("10.00元")));
        assertEquals("2人", ((TextView) share.findViewById(R.id.tv_total_number)).getText().toString());
        share.findViewById(R.id.ll_invite_record).performClick();
        Intent detail = shadowOf(share).getNextStartedActivity();
        // The invite record opens ShareDetailActivity with type "0", and its list shows the two
        // invited users.
        assertEquals("0", detail.getStringExtra("type"));
        Robolectric.buildActivity(ShareDetailActivity.class, detail).setup();
        assertTrue(Wait.until(() -> popup(R.id.listview) != null && ((ListView) popup(R.id.listview)).getChildCount() == 2));
    }


    @Test
    public void weChatGameRechargeEndsUnpaidAndItsPayResultIsCheckedWithTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        SameGameListBean game = new SameGameListBean();
        game.setGameId(5);
        game.setTotalGameId(5);
        game.setGameName("仙途问道");
        game.setPlatName("官方服");
        Intent open = new Intent(host, RechargeActivity.class).putExtra("RechargeBean", game);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, open).setup().get();
        ((EditText) recharge.findViewById(R.id.ed_gameCount)).setText("xtwd6001");
        Wait.settle(300);
        ((EditText) recharge.findViewById(R.id.ed_rechargeMoney)).setText("100");
        TextView pay = recharge.findViewById(R.id.tv_payMoney);
        // Game 5 prices an amount of 100 at ￥1.50.
        assertTrue(Wait.until(() -> pay.getText().toString().equals("￥1.50")));
        recharge.findViewById(R.id.tv_recharge).performClick();
        assertTrue(Wait.until(() -> popup(R.id.ll_wechat) != null));
        popup(R.id.ll_wechat).performClick();
        popup(R.id.tv_use_now).performClick();
        // With no WeChat app installed, the order is still created and left waiting for payment.
        assertTrue(Wait.until(() -> "您尚未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject order = JSON.parseObject(Wait.server("/modules/RechargeAction/getRechargeList.htm?currentPage=1&pageSize=1&uuid=" + uuid))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("等待支付", order.getString("rechargeStatus"));
        // The newest order's number is cached locally as the current WeChat order.
        assertEquals(order.getString("orderNo"), WanCommonSharedPUtil.getInstance(host).getCurrentRechargeCache().getWechatOrderNo());

        // An errCode of 0 still ends in the 订单未支付 toast while the order is unpaid on the server,
        // and no screen is started.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(0)).setup().get();
        assertTrue(Wait.until(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(result).getNextStartedActivity());

        // With the current recharge type set to "1", the same result is handled as a balance
        // top-up: the screen toasts success and finishes.
        WanCommonSharedPUtil.getInstance(host).setWxCurRechargeType("1");
        result = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(0)).setup().get();
        assertEquals("余额充值成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }


    @Test
    public void balanceTopUpByWeChatEndsUnpaid() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        double before = user(uuid).getDoubleValue("account");
        // The test starts from type "0", so the change to "1" awaited below can only come from
        // this top-up.
        WanCommonSharedPUtil.getInstance(host).setWxCurRechargeType("0");
        BanlanceRechargeActivity topUp = Robolectric.buildActivity(BanlanceRechargeActivity.class).setup().get();
        Wait.settle(500);
        ((EditText) topUp.findViewById(R.id.ed_inputMoney)).setText("100");
        // Picks WeChat as the way and pays 100. With no WeChat app present, the balance stays
        // where it was.
        topUp.findViewById(R.id.ll_wechat).performClick();
        topUp.findViewById(R.id.tv_pay).performClick();
        assertTrue(Wait.until(() -> "1".equals(WanCommonSharedPUtil.getInstance(host).getWxCurRechargeType())));
        assertEquals(before, user(uuid).getDoubleValue("account"), 0.001);
    }


    @Test
    public void downloadPopupListsTheGameOnEachPlatform() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Session.login(host, Session.PLAIN);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new DownloadPopHelper().showPOP(screen, "剑影江湖", 1, screen.getWindow().getDecorView(), "test");
        assertTrue(Wait.until(() -> popup(R.id.recycler_download) != null
                && ((RecyclerView) popup(R.id.recycler_download)).getChildCount() > 0));
        RecyclerView rows = (RecyclerView) popup(R.id.recycler_download);
        // The adapter's item count is checked rather than the laid-out children, so rows not yet
        // laid out are counted too.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("官方服", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_plat_name)).getText().toString());
    }

    @Test
    public void balanceTopUpByScanPayCreatesTheApplicationAndShowsItsQrCode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Session.login(host, VIP5);
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers the Alipay package with the shadow package manager so the app sees it as
        // installed.
        shadowOf(host.getPackageManager()).installPackage(alipay);
        BanlanceRechargeActivity topUp = Robolectric.buildActivity(BanlanceRechargeActivity.class).setup().get();
        View scan = topUp.findViewById(R.id.ll_alipay_scan);
        // Waits until the scan-pay row is shown for this user before the amount is entered.
        assertTrue(Wait.until(scan::isShown));
        ((EditText) topUp.findViewById(R.id.ed_inputMoney)).setText("100");
        topUp.findViewById(R.id.tv_pay).performClick();
        assertTrue(Wait.until(() -> popup(R.id.tv_qr_times) != null));
        // The QR popup shows the amount 100 with two decimals.
        assertEquals("100.00", ((TextView) popup(R.id.tv_money)).getText().toString());
        // The generation time must start with a yyyy-MM-dd date; the rest of the text is not
        // checked.
        assertTrue(((TextView) popup(R.id.tv_qr_times)).getText().toString().matches("二维码生成时间：\\d{4}-\\d\\d-\\d\\d .+"));
        assertEquals("保存二维码并打开支付宝", ((TextView) popup(R.id.tv_save_open)).getText().toString());
        assertTrue(Wait.until(() -> ((ImageView) popup(R.id.im_qrcode)).getDrawable() != null));
    }

    @Test
    public void downloadPopupAppliesForTheVipDiscountOnce() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String uuid = Session.login(host, Session.RICH);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new DownloadPopHelper().showPOP(screen, "龙城霸业", 8, screen.getWindow().getDecorView(), "test");
        assertTrue(Wait.until(() -> popup(R.id.im_applyDiscount) != null));
        // Waits 0.5 s after the apply button appears before tapping it.
        Wait.settle(500);
        popup(R.id.im_applyDiscount).performClick();
        assertTrue(Wait.until(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful apply the button leaves the popup, and the server refuses a second
        // apply for game 8 with a message.
        assertTrue(Wait.until(() -> popup(R.id.im_applyDiscount) == null));
        JSONObject check = JSON.parseObject(Wait.server("/modules/web/game/checkCanApplyDiscount.htm?gameId=8&uuid=" + uuid)).getJSONObject("data");
        assertEquals(false, check.getBooleanValue("isCanApply"));
        assertEquals("已申请过该游戏的V特权", check.getString("msg"));
    }

    @Test
    public void vipDiscountApplyIsOfferedOnlyToUsersAtTheGamesVipLevel() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Session.login(host, Session.PLAIN);
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new DownloadPopHelper().showPOP(screen, "龙城霸业", 8, screen.getWindow().getDecorView(), "test");
        assertTrue(Wait.until(() -> popup(R.id.recycler_download) != null
                && ((RecyclerView) popup(R.id.recycler_download)).getChildCount() > 0));
        // The popup has loaded its platform rows, yet a PLAIN user gets no apply button for game
        // 8.
        assertEquals(null, popup(R.id.im_applyDiscount));
    }

    /** The intent WeChat starts the app's pay-result screen with, carrying a PayResp. */
    private static Intent weChatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // PayResp writes its fields into the bundle, which then becomes the extras of the intent.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", Build.SDK_INT);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
        return intent;
    }

    /**
     * Reads the user's score from the server. Any exception becomes an AssertionError, which lets
     * the lambdas passed to Wait.until call this method.
     */
    private static int points(String uuid) {
        try {
            return JSON.parseObject(Wait.server("/modules/score/score/getScoreInfo.htm?uuid=" + uuid)).getJSONObject("data").getIntValue("score");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the first 50 unused coupons of the user for the given id. It returns an empty
     * JSONObject when none matches, so getString on the result gives null.
     */
    private static JSONObject couponOf(String uuid, String id) {
        try {
            for (Object o : JSON.parseObject(Wait.server("/modules/coupon/userCoupon/getUserCouponList.htm?status=0&currentPage=1&pageSize=50&uuid=" + uuid)).getJSONArray("data")) {
                if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return new JSONObject();
    }

    /**
     * Returns the data object of the user's info, from which account and vipLevel are read.
     */
    private static JSONObject user(String uuid) throws Exception {
        return JSON.parseObject(Wait.server("/modules/web/game/getUserInfo.htm?uuid=" + uuid)).getJSONObject("data");
    }

    /** The view with id in the newest shown window that has one (popups included). */
    private static View popup(int id) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        // Window roots are walked from the last name back, so a dialog or popup added later wins
        // over the activity beneath it. Hidden matches are skipped, and null means no shown view
        // has the id.
        for (int k = names.length - 1; k >= 0; k--) {
            View root = wm.getRootView(names[k]);
            View v = root == null ? null : root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
