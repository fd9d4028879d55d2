/*
 * Runs the account-trading screens (market, search, goods detail, payment popup, selling, records
 * and rules) in Robolectric and checks both what they show and what the server then reports. login
 * signs a seeded user in through Session.login and stores that user's balance in preferences;
 * tests that need a user call it before building any screen. Server state is read with balance,
 * rows and find, through Wait.server, while rowWith and text read the rows a RecyclerView
 * currently shows. openGoods waits for the detail screen to load, and pay drives the payment
 * popup. The tests depend on the seeded account ids 301, 303, 304, 305 and 502 and on the titles
 * of the seeded data.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.deal.dealAccount.MyAccountActivity;
import com.rallabex.wmenggame.Activity.deal.dealPage.DealActivity;
import com.rallabex.wmenggame.Activity.deal.dealPage.search.DealSearchActivity;
import com.rallabex.wmenggame.Activity.deal.dealRecord.DealRecordActivity;
import com.rallabex.wmenggame.Activity.deal.dealRecord.buy.BoughtFragment;
import com.rallabex.wmenggame.Activity.deal.dealRecord.sold.SellFragment;
import com.rallabex.wmenggame.Activity.deal.dealRule.BuyerRuleFragment;
import com.rallabex.wmenggame.Activity.deal.dealRule.DealRuleActivity;
import com.rallabex.wmenggame.Activity.deal.dealRule.SellerRuleFragment;
import com.rallabex.wmenggame.Activity.deal.goodsDetail.GoodsDetailActivity;
import com.rallabex.wmenggame.Activity.deal.sold.SoldActivity;
import com.rallabex.wmenggame.Activity.post.create.PostCreateActivity;
import com.rallabex.wmenggame.data.MyAccountItemBean;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Casts to TextView, so it fails with an exception if id is missing from root or names a view
     * of another type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The app's preferences helper opens this test's application's file (it keeps the last context it was given). */
    @Before
    public void preferencesOfThisApp() {
        WanCommonSharedPUtil.getInstance(app());
    }

    /** Logs phone in and keeps its balance as the login screen does. */
    private static String login(String phone) throws Exception {
        String uuid = Session.login(app(), phone);
        // The balance is read from the server right after login; later purchases do not update
        // this stored copy, so tests compare the server's balance instead.
        WanCommonSharedPUtil.getInstance(app()).setValue(WanConstant.SPKEY_MyBanlance, balance(uuid));
        return uuid;
    }

    private static String balance(String uuid) throws Exception {
        // Returns the data.account field as a string; tests compare it either as a string, for no
        // change, or through BigDecimal, for an exact amount.
        return JSON.parseObject(Wait.server("/modules/web/game/getUserInfo.htm?uuid=" + uuid)).getJSONObject("data").getString("account");
    }

    private static JSONArray rows(String path, String uuid) throws Exception {
        // Asks for page 1 with 50 rows, filtered by searchParams, which is the URL-encoded JSON
        // {"uuid":"<uuid>"}; rows beyond the first 50 are never seen.
        return JSON.parseObject(Wait.server(path + "?currentPage=1&pageSize=50&searchParams=%7B%22uuid%22:%22" + uuid + "%22%7D")).getJSONArray("data");
    }

    private static JSONObject find(JSONArray rows, String key, Object value) {
        // Both sides go through String.valueOf, so find(rows, "accountTxId", 305) matches whether
        // the server sent 305 as a number or as "305"; the first match is returned, or null if
        // there is none.
        for (Object o : rows) if (String.valueOf(((JSONObject) o).get(key)).equals(String.valueOf(value))) return (JSONObject) o;
        return null;
    }

    /** The shown row of list whose view id holds text. */
    private static View rowWith(RecyclerView list, int id, String text) {
        // getChildCount only counts rows the RecyclerView has laid out, so a row scrolled off
        // screen is not found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) if (text.equals(text(list.getChildAt(i), id))) return list.getChildAt(i);
        return null;
    }

    private static RecyclerView listOf(Fragment f) {
        // getView is null before the fragment's view exists, and that would make this call throw.
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static GoodsDetailActivity openGoods(String accountTxId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("accountTxId", accountTxId)).setup().get();
        // The price text turning non-empty is taken as the sign that the goods detail has loaded,
        // so callers can read the other fields right away.
        assertTrue(Wait.until(() -> detail.mBinding.tvPrice.getText().length() > 0));
        return detail;
    }

    /** Taps buy on the detail screen, picks the pay way (its row id) and confirms. */
    private static void pay(GoodsDetailActivity detail, int way) {
        detail.mBinding.tvBuy.performClick();
        // Relies on the popup opened by the buy tap being the latest one the application has
        // recorded.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(way).performClick();
        popup.getContentView().findViewById(R.id.tv_use_now).performClick();
    }

    @Test
    public void marketListsAccountsForSaleAndOpensOne() {
        DealActivity market = Robolectric.buildActivity(DealActivity.class).setup().get();
        RecyclerView list = market.binding.recyclerView;
        assertTrue(Wait.until(() -> rowWith(list, R.id.tvDesc, "五虎上将全满 国战主力号") != null));
        View row = rowWith(list, R.id.tvDesc, "五虎上将全满 国战主力号");
        assertEquals("三国霸业", text(row, R.id.tvName));
        assertEquals("￥666.00", text(row, R.id.tvMoney));
        // The row is found by its description, and each field is then checked in its formatted
        // form, with the currency sign, two decimals and a label.
        assertEquals("累计消费：5200.00元", text(row, R.id.tvTotalConsume));
        row.findViewById(R.id.rl_root).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods id is passed as the string extra "accountTxId", the same key openGoods uses to
        // open a detail screen directly.
        assertEquals("303", next.getStringExtra("accountTxId"));
    }

    @Test
    public void searchListsOnlyThatGameAndRemembersTheKeyword() {
        DealSearchActivity search = Robolectric.buildActivity(DealSearchActivity.class).setup().get();
        search.binding.edSearchGame.setText("三国");
        search.binding.tvSearch.performClick();
        RecyclerView list = search.binding.recyclerView;
        assertTrue(Wait.until(() -> list.getChildCount() > 0));
        for (int i = 0; i < list.getChildCount(); i++) assertEquals("三国霸业", text(list.getChildAt(i), R.id.tvName));
        // A fresh search screen is built to show that the keyword was kept beyond the first
        // instance: it must appear as the first recent-search chip, and tapping that chip fills
        // the search box.
        DealSearchActivity again = Robolectric.buildActivity(DealSearchActivity.class).setup().get();
        TextView recent = (TextView) again.binding.fblRecentSearch.getChildAt(0);
        assertEquals("三国", recent.getText().toString());
        recent.performClick();
        assertEquals("三国", again.binding.edSearchGame.getText().toString());
    }

    @Test
    public void buyByBalanceMovesAccountAndMoney() throws Exception {
        String uuid = login(Session.RICH);
        BigDecimal before = new BigDecimal(balance(uuid));
        GoodsDetailActivity detail = openGoods("305");
        assertEquals("萌宠大作战", detail.mBinding.tvGameName.getText().toString());
        assertEquals("￥12.00", detail.mBinding.tvPrice.getText().toString());
        assertEquals(2, detail.mBinding.flexbox.getChildCount());
        detail.mBinding.imShare.performClick();
        // Popping the share intent here matters: otherwise the getNextStartedActivity call after
        // paying would return this PostCreateActivity intent instead of the records screen.
        PostCreateActivity post = Robolectric.buildActivity(PostCreateActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Wait.settle(100);
        assertEquals("稀有宠物三只 新手友好", text(post.mBinding.dealItemParent.getRoot(), R.id.tvDesc));
        pay(detail, R.id.ll_balance);
        assertTrue(Wait.until(detail::isFinishing));
        // compareTo ignores scale, so a balance of 100.00 before and "88" after gives 100.00 - 12
        // = 88.00, which compares as 0 even though equals would reject 88.00 against 88.
        assertEquals(0, before.subtract(new BigDecimal("12")).compareTo(new BigDecimal(balance(uuid))));
        assertEquals("交易成功", find(rows("/modules/accounttx/accountBuy/getBuyGameAccountList.htm", uuid), "accountTxId", 305).getString("stateName"));

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DealRecordActivity.class.getName(), next.getComponent().getClassName());
        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class, next).setup().get();
        assertEquals("请联系客服获取游戏账号！", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        // The records screen opens on page 1, the bought list, and shows a dialog with the contact
        // message.
        assertEquals(1, records.mBinding.viewPager.getCurrentItem());
        RecyclerView bought = listOf(records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BoughtFragment).findFirst().get());
        assertTrue(Wait.until(() -> rowWith(bought, R.id.tvDesc, "稀有宠物三只 新手友好") != null));
        assertEquals("交易成功", text(rowWith(bought, R.id.tvDesc, "稀有宠物三只 新手友好"), R.id.tvStatus));
    }

    @Test
    public void sellAnAccountAppliesWithThePrice() throws Exception {
        String uuid = login(Session.RICH);
        MyAccountActivity mine = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        RecyclerView list = mine.binding.recyclerView;
        // The seeded account is matched by its description text and then sold through that row's
        // tvSold button.
        assertTrue(Wait.until(() -> rowWith(list, R.id.tvDesc, "账号：ajie_xt501") != null));
        rowWith(list, R.id.tvDesc, "账号：ajie_xt501").findViewById(R.id.tvSold).performClick();
        Intent toSold = shadowOf(mine).getNextStartedActivity();
        SoldActivity sold = Robolectric.buildActivity(SoldActivity.class, toSold).setup().get();
        assertEquals("仙途问道", sold.mBinding.tvGameName.getText().toString());
        sold.mBinding.edGoodsPwd.setText("pw123456");
        sold.mBinding.edGoodsTitle.setText("仙途老号 法宝齐全");
        sold.mBinding.edGameArea.setText("问道一区");
        sold.mBinding.edRoleName.setText("阿杰");
        sold.mBinding.edGoodsPrice.setText("66");
        sold.mBinding.tvSubmit.performClick();
        // Submitting shows a confirmation dialog; the request only goes out after tv_right is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(Wait.until(sold::isFinishing));
        assertEquals(DealRecordActivity.class.getName(), shadowOf(sold).getNextStartedActivity().getComponent().getClassName());
        JSONObject applied = find(rows("/modules/accounttx/accountTx/getApplyTxAccList.htm", uuid), "title", "仙途老号 法宝齐全");
        // The server returns the price as "66.00", two decimals, though "66" was entered.
        assertEquals("66.00", applied.getString("sallPrice"));
        assertEquals("待审核", applied.getString("stateName"));
    }

    @Test
    public void recordsChangeThePriceOfAnAccountOnSale() throws Exception {
        String uuid = login(Session.RICH);
        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        // Opened without extras, the records screen starts on page 0, the seller list.
        assertEquals(0, records.mBinding.viewPager.getCurrentItem());
        RecyclerView sold = listOf(records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SellFragment).findFirst().get());
        String title = "全车库解锁 赛季段位王者";
        assertTrue(Wait.until(() -> rowWith(sold, R.id.tvDesc, title) != null));
        View row = rowWith(sold, R.id.tvDesc, title);
        assertEquals("出售中", text(row, R.id.tvStatus));
        row.findViewById(R.id.tvModify).performClick();
        Dialog modify = ShadowDialog.getLatestDialog();
        ((TextView) modify.findViewById(R.id.ed_input)).setText("99");
        modify.findViewById(R.id.tv_confirm).performClick();
        // The closing of the dialog is waited for before the server is queried, so the price
        // change has been sent.
        assertTrue(Wait.until(() -> !modify.isShowing()));
        assertEquals("99.00", find(rows("/modules/accounttx/accountTx/getApplyTxAccList.htm", uuid), "id", 304).getString("sallPrice"));
        // The row is looked up again inside the wait, because the list may rebind its rows after
        // the change.
        assertTrue(Wait.until(() -> "￥99.00".equals(text(rowWith(sold, R.id.tvDesc, title), R.id.tvMoney))));
        assertEquals("价格修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesShowSellerThenBuyerPage() {
        DealRuleActivity rules = Robolectric.buildActivity(DealRuleActivity.class).setup().get();
        // The pause lets the pager create its fragments before they are searched for.
        Wait.settle(200);
        Fragment seller = rules.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SellerRuleFragment).findFirst().get();
        assertTrue(text(seller.getView(), R.id.tvRule).startsWith("1、您仅可出售在该APP账号下"));
        // The tap on the second tab must move the pager to page 1 and show the buyer rules.
        rules.mBinding.tab.findViewById(R.id.rlTwo).performClick();
        assertEquals(1, rules.mBinding.viewPager.getCurrentItem());
        Fragment buyer = rules.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BuyerRuleFragment).findFirst().get();
        assertTrue(text(buyer.getView(), R.id.tvRule).startsWith("1、购买商品后，请尽快联系平台客服进行交易"));
    }

    @Test
    public void wechatAndAlipayPurchasesEndUnpaid() throws Exception {
        String uuid = login(Session.RICH);
        String before = balance(uuid);
        GoodsDetailActivity detail = openGoods("301");
        pay(detail, R.id.ll_wechat);
        // Choosing WeChat still creates the order on the server; the test expects only the toast
        // on the client side, with the order left unpaid.
        assertTrue(Wait.until(() -> "您尚未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject order = find(rows("/modules/accounttx/accountBuy/getBuyGameAccountList.htm", uuid), "accountTxId", 301);
        assertEquals("未支付", order.getString("stateName"));
        assertEquals(order.getString("orderNo"), WanCommonSharedPUtil.getInstance(app()).getValue(WanConstant.SPKEY_BuyAccount_WxOrderNo, ""));
        // Besides the order number, the purchase stores the WeChat recharge type value "3", both
        // in the app's common preferences.
        assertEquals("3", WanCommonSharedPUtil.getInstance(app()).getWxCurRechargeType());

        // Alipay is tried on the same detail screen; after the settle there must still be exactly
        // one order for 301, so the second pay way must not add a second order.
        pay(detail, R.id.ll_alipay);
        assertEquals("您尚未安装支付宝", ShadowToast.getTextOfLatestToast());
        Wait.settle(300);
        assertEquals(1, rows("/modules/accounttx/accountBuy/getBuyGameAccountList.htm", uuid).stream()
                .filter(o -> ((JSONObject) o).getIntValue("accountTxId") == 301).count());
        assertEquals(before, balance(uuid));
        assertFalse(detail.isFinishing());
        // The unfiltered listing, queried without a uuid, still lists 301, so an unpaid order does
        // not take the account off the market.
        assertNotNull(find(JSON.parseObject(Wait.server("/modules/accounttx/accountTx/getAllTransAccList.htm?currentPage=1&pageSize=50")).getJSONArray("data"), "id", 301));
    }

    @Test
    public void buyIsRefusedForAShortBalanceAndForOnesOwnAccount() throws Exception {
        String uuid = login(Session.RICH);
        String before = balance(uuid);
        GoodsDetailActivity dear = openGoods("303");
        pay(dear, R.id.ll_balance);
        // For 303 the balance path must stop at the not-enough-balance dialog, and the popup must
        // stay open so the buyer can pick another way.
        assertEquals(app().getString(R.string.balance_not_enough), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());

        GoodsDetailActivity own = openGoods("304");
        // 304 is on sale by RICH itself (recordsChangeThePriceOfAnAccountOnSale finds it in RICH's
        // sell list), so the server refuses it with a toast.
        pay(own, R.id.ll_wechat);
        assertTrue(Wait.until(() -> "不能购买自己出售的账号".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(own.isFinishing());
        assertEquals(before, balance(uuid));
        // Neither refused purchase may leave an order row or change the balance.
        assertNull(find(rows("/modules/accounttx/accountBuy/getBuyGameAccountList.htm", uuid), "accountTxId", 303));
        assertNull(find(rows("/modules/accounttx/accountBuy/getBuyGameAccountList.htm", uuid), "accountTxId", 304));
    }

    @Test
    public void sellerMistakesAreRefusedAndChangeNothing() throws Exception {
        String uuid = login(Session.RICH);
        // The bean is built by hand, with id 502 and a game name, and passed as the
        // "DealGameAccountBean" extra, so the sell screen opens for an account without going
        // through the account list.
        MyAccountItemBean onSale = new MyAccountItemBean();
        onSale.id = 502;
        onSale.gameName = "极速飞车";
        SoldActivity sold = Robolectric.buildActivity(SoldActivity.class, new Intent(app(), SoldActivity.class).putExtra("DealGameAccountBean", onSale)).setup().get();
        sold.mBinding.edGoodsPwd.setText("pw502");
        sold.mBinding.edGoodsTitle.setText("再卖一次");
        sold.mBinding.edGameArea.setText("极速1区");
        sold.mBinding.edRoleName.setText("漂移阿杰");
        sold.mBinding.tvSubmit.performClick();
        // Leaving out the price is caught before confirmation: a toast appears and no dialog is
        // shown.
        assertEquals("请输入商品价格！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        sold.mBinding.edGoodsPrice.setText("50");
        sold.mBinding.tvSubmit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // With a price, the request reaches the server, which refuses it with a toast; the screen
        // stays open and no application row is written.
        assertTrue(Wait.until(() -> "该账号已在交易中".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(sold.isFinishing());
        assertNull(find(rows("/modules/accounttx/accountTx/getApplyTxAccList.htm", uuid), "title", "再卖一次"));

        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        RecyclerView list = listOf(records.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SellFragment).findFirst().get());
        assertTrue(Wait.until(() -> rowWith(list, R.id.tvDesc, "全车库解锁 赛季段位王者") != null));
        // The price is read before the attempt, so the last check can show that an empty input
        // changed nothing.
        String price = find(rows("/modules/accounttx/accountTx/getApplyTxAccList.htm", uuid), "id", 304).getString("sallPrice");
        rowWith(list, R.id.tvDesc, "全车库解锁 赛季段位王者").findViewById(R.id.tvModify).performClick();
        Dialog modify = ShadowDialog.getLatestDialog();
        // The input is left empty, so confirming shows the price toast and keeps the dialog open.
        modify.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Wait.until(() -> "请输入正确的商品价格".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(modify.isShowing());
        assertEquals(price, find(rows("/modules/accounttx/accountTx/getApplyTxAccList.htm", uuid), "id", 304).getString("sallPrice"));
    }
}
