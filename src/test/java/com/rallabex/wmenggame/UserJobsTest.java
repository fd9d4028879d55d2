/*
 * Drives the app's user-facing screens end to end under Robolectric and checks the results against
 * both the views and the server the app talks to. Each test starts logged out, opens real
 * activities through tracked controllers, clicks views by id, and polls with Wait.until while
 * background calls and main-thread callbacks finish. Server state is read back over HTTP through
 * Wait.server, and login codes come from Session.codes. An EventBus subscriber records the login
 * and logout broadcasts, and every opened screen is torn down after each test.
 */
package com.rallabex.wmenggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.Activity.about.AboutActivity;
import com.rallabex.wmenggame.Activity.login.LoginActivity;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.couponList.CouponListActivity;
import com.rallabex.wmenggame.Activity.editAvatar.EditAvatarActivity;
import com.rallabex.wmenggame.Activity.editTab.EditTabActivity;
import com.rallabex.wmenggame.Activity.editUser.EditUserInfoActivity;
import com.rallabex.wmenggame.Activity.message.MessageActivity;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordActivity;
import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.developer.logCatch.LogCatchTestActivity;
import com.rallabex.wmenggame.developer.logCatch.LogCatcher;
import com.rallabex.wmenggame.fragment.mine.MineFragment;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.ui.ExchangeCouponDialog;
import com.rallabex.wmenggame.update.UpdateAppBean;
import com.rallabex.wmenggame.update.UpdateAppManager;
import com.rallabex.wmenggame.widget.floatview.floatOne.FloatingViewManage;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Every test runs in Robolectric's simulated Android, sharing one application context with the app
 * under test, so shared preferences and singletons such as LoginManage carry state that the setup
 * method has to reset.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /** A seeded VIP3 user whose profile the edit tests change. */
    private static final String STAR = "13900000013";
    /**
     * Application context, set in the setup method before each test; preference helpers and system
     * services are read through it.
     */
    private Context app;
    /**
     * One recorder per test instance; it is registered in the setup method and unregistered in the
     * teardown method, so its tag list only holds events from the current test.
     */
    private final Events events = new Events();

    /**
     * EventBus subscriber that records the tag of each login or logout broadcast it receives, in
     * arrival order. Tests check this list instead of the broadcast payload, which both handlers
     * ignore.
     */
    public static class Events {
        final List<String> tags = new ArrayList<>();

        /**
         * Runs on the main thread, so an event only lands in tags once the main looper is idled,
         * which is why the tests check it inside Wait.until.
         */
        @Subscriber(mode = ThreadMode.MAIN, tag = "LoginSuccess")
        private void login(String s) {
            tags.add("LoginSuccess");
        }

        @Subscriber(mode = ThreadMode.MAIN, tag = "LogoutSuccess")
        private void logout(String s) {
            tags.add("LogoutSuccess");
        }
    }

    /**
     * Empties the stored uuid in shared preferences so each test begins logged out, then
     * subscribes the event recorder. WanSharedPrefUtil.getInstance is called first and its result
     * is discarded, before a separate instance writes the value.
     */
    @Before
    public void loggedOut() {
        app = RuntimeEnvironment.getApplication();
        WanSharedPrefUtil.getInstance(app);
        new WanSharedPrefUtil(app).setValue(WanSharedPrefUtil.KEY_UUID, "");
        EventBus.getDefault().register(events);
    }

    /**
     * Controllers of every activity a test opened, in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        EventBus.getDefault().unregister(events);
        // Walks the list from newest to oldest, so screens opened on top of others are paused,
        // stopped and destroyed before the screens beneath them.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    /**
     * Builds the activity with the given intent (null for a default launch), runs it through
     * create, start and resume with setup(), and registers the controller for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /**
     * Returns the same controller so calls can be chained, as in
     * editProfileUploadsAvatarAndBackgroundAndSavesTheNickname, which needs the controller itself
     * to pause and resume.
     */
    private <C extends ActivityController<?>> C track(C controller) {
        opened.add(controller);
        return controller;
    }

    /**
     * Full SMS login for a new number: the picture captcha row must appear before an SMS code can
     * be requested, and a successful login must close the screen, store the uuid and phone, and
     * broadcast LoginSuccess.
     */
    @Test
    public void smsLoginWithPictureCaptchaStoresTheUserAndCloses() throws Exception {
        String phone = "13712340001";
        LoginActivity login = openLogin();
        type(login, R.id.ed_phoneNum, phone);
        // Waits for two things at once: the captcha row shown on screen and the server holding a
        // "pic" code for this phone. Typing the code any earlier would find nothing to read.
        assertTrue(Wait.until(() -> login.findViewById(R.id.ll_textCode).getVisibility() == View.VISIBLE && code(phone, "pic") != null));
        type(login, R.id.ed_textCode, code(phone, "pic"));
        login.findViewById(R.id.tv_request_yzm).performClick();
        // The latest toast text is the assertion message, so if the server never issues an SMS
        // code, the failure shows what the app reported.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Wait.until(() -> code(phone, "sms") != null));
        type(login, R.id.ed_smsCode, code(phone, "sms"));
        // Ticks the agreement checkbox before pressing login.
        login.findViewById(R.id.im_check).performClick();
        login.findViewById(R.id.tv_login).performClick();

        assertTrue(Wait.until(login::isFinishing));
        // The uuid saved by the login is used to fetch the server's record, which must carry the
        // same phone number.
        String uuid = new WanSharedPrefUtil(app).getValue(WanSharedPrefUtil.KEY_UUID, "");
        JSONObject user = JSON.parseObject(Wait.server("/modules/web/game/getUserInfo.htm?uuid=" + uuid)).getJSONObject("data");
        assertEquals(phone, user.getString("phone"));
        assertEquals(phone, WanCommonSharedPUtil.getInstance(app).getValue(WanConstant.SPKEY_User_Phone, ""));
        assertTrue(Wait.until(() -> events.tags.contains("LoginSuccess")));
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        // Uses the seeded PLAIN account. Unlike the new number in the first test, no picture
        // captcha is typed here; the test only lets 300 ms of background work pass before
        // requesting the SMS code.
        String phone = Session.PLAIN;
        LoginActivity login = openLogin();
        type(login, R.id.ed_phoneNum, phone);
        Wait.settle(300);
        login.findViewById(R.id.tv_request_yzm).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Wait.until(() -> code(phone, "sms") != null));
        // Types a code certain to differ from the real one: "111111" when the server's code is
        // "000000", otherwise "000000".
        type(login, R.id.ed_smsCode, "000000".equals(code(phone, "sms")) ? "111111" : "000000");
        login.findViewById(R.id.im_check).performClick();
        login.findViewById(R.id.tv_login).performClick();

        // The refusal is checked by exact toast text, and the screen must stay open with no login
        // recorded and no LoginSuccess event.
        assertTrue(Wait.until(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(LoginManage.getInstance().isLogin(app));
        assertFalse(events.tags.contains("LoginSuccess"));
    }

    @Test
    public void oneKeyLoginFallsBackToSmsLoginWhenTheServiceHasNoEnvironment() {
        // Build.SUPPORTED_ABIS is a static field changed by reflection, so its old value is saved
        // here and put back in the finally block. Without that, later tests in the same process
        // would see the arm64-only list.
        String[] abis = Build.SUPPORTED_ABIS;
        // Makes the build properties look like a physical arm64 phone, and then expects the
        // one-key login row to stay INVISIBLE on the login screen.
        ShadowBuild.setFingerprint("vendor/phone/device:14/UP1A/1:user/release-keys");
        ShadowBuild.setModel("Phone 14");
        ShadowBuild.setProduct("phone");
        ShadowBuild.setHardware("qcom");
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        try {
            LoginActivity login = openLogin();
            assertEquals(View.INVISIBLE, login.findViewById(R.id.ll_quick_login).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
        }
    }

    /**
     * While logged out, the Mine tab keeps the edit-profile row INVISIBLE, and its login entry
     * starts LoginActivity.
     */
    @Test
    public void mineTabOffersLoginWhenLoggedOut() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab4).performClick();
        View mine = StartJobTest.fragment(main, MineFragment.class).getView();
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.ll_editUserInfo).getVisibility());
        mine.findViewById(R.id.tv_login).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the following
        // getNextStartedActivity can still take and check it.
        assertTrue(Wait.until(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheUserFromTheServerAndOpensItsEntries() throws Exception {
        // Logs in as the seeded RICH account and reads its server record, so the test can compare
        // the account value the tab shows.
        String uuid = Session.login(app, Session.RICH);
        JSONObject user = userInfo(uuid);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab4).performClick();
        View mine = StartJobTest.fragment(main, MineFragment.class).getView();
        assertTrue(Wait.until(() -> StartJobTest.shows(mine, "老玩家阿杰")));
        // The phone number is shown masked on the tab, with the middle four digits hidden.
        assertTrue(StartJobTest.shows(mine, "手机号：139****0011"));
        assertTrue(StartJobTest.shows(mine, user.getString("account")));
        assertEquals("社区", StartJobTest.tabName(main, R.id.tab3));
        assertEquals("我的", StartJobTest.tabName(main, R.id.tab4));

        // Parallel arrays: clicking entries[i] must start screens[i]. Each getNextStartedActivity
        // call removes that intent, so every click is checked against its own launch.
        int[] entries = {R.id.rl_message, R.id.rl_coupon, R.id.rl_rechargeRecord, R.id.rl_about, R.id.rlRoot};
        Class<?>[] screens = {MessageActivity.class, CouponListActivity.class, RechargeRecordActivity.class, AboutActivity.class, EditUserInfoActivity.class};
        ShadowActivity shadow = shadowOf(main);
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editProfileUploadsAvatarAndBackgroundAndSavesTheNickname() throws Exception {
        String uuid = Session.login(app, STAR);
        ActivityController<MainActivity> main = track(Robolectric.buildActivity(MainActivity.class).setup());
        main.get().findViewById(R.id.tab4).performClick();
        View mine = StartJobTest.fragment(main.get(), MineFragment.class).getView();
        // Waits until the tab has both shown the edit row and stored the loaded user in
        // MineFragment's currentUserInfoBean field, before the profile row is clicked.
        assertTrue(Wait.until(() -> mine.findViewById(R.id.ll_editUserInfo).getVisibility() == View.VISIBLE
                && ReflectionHelpers.getField(StartJobTest.fragment(main.get(), MineFragment.class), "currentUserInfoBean") != null));
        mine.findViewById(R.id.rlRoot).performClick();
        // Opens the edit screen with exactly the intent the fragment started, so any extras it
        // carries reach EditUserInfoActivity.
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, shadowOf(main.get()).getNextStartedActivity());

        edit.findViewById(R.id.ll_nickName).performClick();
        // The nickname row opens an input dialog; the newest dialog is taken as that one.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ed_input)).setText("星河改名");
        input.findViewById(R.id.tv_confirm).performClick();

        // Grants camera and storage permissions to the application before the two pickers are
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The returned bytes are kept so they can be compared later with what the server serves at
        // the uploaded image URLs.
        byte[] avatar = pick(edit, R.id.ll_avatar, "avatar".getBytes());
        // The upload is finished once the activity's newAvatarUrl field is set. The background
        // picker only starts after that, so the two uploads never overlap.
        assertTrue(Wait.until(() -> ReflectionHelpers.getField(edit, "newAvatarUrl") != null));
        byte[] background = pick(edit, R.id.llBg, "background".getBytes());
        assertTrue(Wait.until(() -> ReflectionHelpers.getField(edit, "newHeadBgUrl") != null));
        edit.findViewById(R.id.tv_done).performClick();

        assertTrue(Wait.until(edit::isFinishing));
        JSONObject user = userInfo(uuid);
        assertEquals("星河改名", user.getString("nickName"));
        // Downloads the stored avatar and background and compares their text with the picked file
        // contents.
        assertEquals(new String(avatar), get(user.getString("userImg")));
        assertEquals(new String(background), get(user.getString("backgroundImg")));
        // Cycles the main screen through pause and resume, and then expects the Mine tab to show
        // the new nickname.
        main.pause().resume();
        assertTrue(Wait.until(() -> StartJobTest.shows(mine, "星河改名")));
    }

    @Test
    public void avatarFrameAndTabStylePickersHandTheirChoiceBackToEditProfile() throws Exception {
        String uuid = Session.login(app, STAR);
        JSONObject before = userInfo(uuid);
        // Stores the user's vipLevel from the server in shared preferences before the edit screens
        // open.
        new WanSharedPrefUtil(app).setValue(WanConstant.SPKEY_VipLevel, before.getString("vipLevel"));
        // Turns the server JSON into the app's UserInfoBean by serialising it and parsing it
        // again, so the edit screen gets the same bean type the app passes.
        com.rallabex.wmenggame.data.UserInfoBean bean = JSON.parseObject(before.toJSONString(), com.rallabex.wmenggame.data.UserInfoBean.class);
        Activity host = open(AboutActivity.class, null);
        // Starts the edit screen through RouterUtil from a host activity, then opens the intent
        // that call queued.
        com.rallabex.wmenggame.utils.RouterUtil.startEditUserInfoActivity(host, bean, 0);
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, shadowOf(host).getNextStartedActivity());

        edit.findViewById(R.id.llAvatarStyle).performClick();
        EditAvatarActivity frames = open(EditAvatarActivity.class, shadowOf(edit).getNextStartedActivity());
        RecyclerView grid = frames.findViewById(R.id.recycleView);
        // Expects four frames and waits until position 2 is laid out, because
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        assertTrue(Wait.until(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(2) != null));
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.root).performClick();
        frames.findViewById(R.id.im_back).performClick();
        assertTrue(frames.isFinishing());

        edit.findViewById(R.id.llTab).performClick();
        EditTabActivity tabs = open(EditTabActivity.class, shadowOf(edit).getNextStartedActivity());
        RecyclerView list = tabs.findViewById(R.id.recycleView);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null));
        // Chooses the third tab style (position 2) of the three, by clicking its cover view.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvRootCover).performClick();
        tabs.findViewById(R.id.im_back).performClick();
        assertTrue(tabs.isFinishing());
        // Gives the choices passed back from the closed pickers 100 ms to reach the edit screen
        // before it saves.
        Wait.settle(100);

        edit.findViewById(R.id.tv_done).performClick();
        assertTrue(Wait.until(edit::isFinishing));
        JSONObject user = userInfo(uuid);
        // The server must hold the chosen frame's image URL, the chosen tab style id and the
        // nickname unchanged, since this test never edits the name.
        assertEquals(System.getProperty("wan.server.root") + "/img/frame_sakura.png", user.getString("pendantImg"));
        assertEquals(2, user.getIntValue("bottonMenuId"));
        assertEquals(before.getString("nickName"), user.getString("nickName"));
    }

    @Test
    public void aboutChecksForUpdatesOpensAgreementsAndLogsOut() throws Exception {
        Session.login(app, Session.PLAIN);
        AboutActivity about = open(AboutActivity.class, null);
        about.findViewById(R.id.imCheckUpdate).performClick();
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && StartJobTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 9.9.9")));
        ShadowDialog.getLatestDialog().dismiss();
        // Reads the update description the server publishes and rewrites its APK URL to none.apk.
        // Offering that through the activity's own UpdateAppManager must end with the
        // download-failed toast and no activity started.
        UpdateAppBean update = JSON.parseObject(Wait.server("/apk.txt"), UpdateAppBean.class);
        update.setApk_file_url(update.getApk_file_url().replace("app.apk", "none.apk"));
        ReflectionHelpers.<UpdateAppManager>getField(about, "updateAppManager").showDialog(update);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Wait.until(() -> "更新下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(about).getNextStartedActivity());

        about.findViewById(R.id.ll_service).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The service-agreement entry opens CommonWebActivity with the agreement address in its
        // "URL" extra.
        assertEquals("https://site.example/serviceAgreement", web.getStringExtra("URL"));

        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_logout).getVisibility());
        about.findViewById(R.id.ll_logout).performClick();
        // Confirms logout with the dialog's right-hand button; the user must be logged out,
        // LogoutSuccess broadcast and the About screen finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertFalse(LoginManage.getInstance().isLogin(app));
        assertTrue(Wait.until(() -> events.tags.contains("LogoutSuccess")));
        assertTrue(about.isFinishing());
    }

    @Test
    public void couponCodeExchangeAddsACouponAndRefusesAnUnknownCode() throws Exception {
        String uuid = Session.login(app, STAR);
        // Counts the user's coupons with status=0 through the list's totalCount, with one page of
        // up to 100 items.
        int before = coupons(uuid);
        AboutActivity about = open(AboutActivity.class, null);
        about.findViewById(R.id.ll_exchange_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExchangeCouponDialog);

        ((EditText) dialog.findViewById(R.id.ed_input)).setText("NO-SUCH-CODE");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Wait.until(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // An unknown code must leave the dialog open with an error toast; only a valid code closes
        // it and adds exactly one coupon.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.ed_input)).setText("WM666");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Wait.until(() -> !dialog.isShowing()));
        assertEquals(before + 1, coupons(uuid));
    }

    @Test
    public void messagesListTheUsersMessagesAndReadAllMarksThemRead() throws Exception {
        String uuid = Session.login(app, STAR);
        MessageActivity messages = open(MessageActivity.class, null);
        View list = messages.findViewById(R.id.listview);
        assertTrue(Wait.until(() -> StartJobTest.shows(list, "充值到账") && StartJobTest.shows(list, "活动提醒")));
        messages.findViewById(R.id.tv_readAll).performClick();
        // Uses userInfoQuietly because a BooleanSupplier lambda cannot throw the checked exception
        // that userInfo declares. Each poll fetches the record again until msgCount reaches 0.
        assertTrue(Wait.until(() -> userInfoQuietly(uuid).getIntValue("msgCount") == 0));
    }

    @Test
    public void customerServiceShowsTheServersContactsAndCopiesThem() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // Waits until the customer service config from the server is loaded, so both dialogs show
        // the server's contacts.
        assertTrue(Wait.until(() -> "stub_service".equals(
                com.rallabex.wmenggame.config.customer_service.ServiceConfigManage.getInstance().getServiceConfig(app).getString("wechat"))));
        // The floating button and the Mine tab's customer entry must both open a DialogB; copying
        // the QQ number puts it on the clipboard.
        FloatingViewManage.get().getView().findViewById(R.id.icon).performClick();
        Dialog floatDialog = ShadowDialog.getLatestDialog();
        assertTrue(floatDialog instanceof DialogB);
        assertEquals("微信：stub_service", ((TextView) floatDialog.findViewById(R.id.tv_wechat)).getText().toString());
        assertEquals("10000001", ((TextView) floatDialog.findViewById(R.id.tv_qq)).getText().toString());
        floatDialog.dismiss();

        main.findViewById(R.id.tab4).performClick();
        StartJobTest.fragment(main, MineFragment.class).getView().findViewById(R.id.rl_customer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogB);
        dialog.findViewById(R.id.tv_copy_qq).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000001", clipboard.getText().toString());
    }

    @Test
    public void logViewerOpensByExplicitIntentAndStopsCapturing() {
        LogCatchTestActivity viewer = open(LogCatchTestActivity.class, null);
        LogCatcher catcher = LogCatcher.getInstance(app);
        viewer.findViewById(R.id.tvStartCatch).performClick();
        // isCapturing is private, so it is read by reflection after each button to confirm that
        // capture started and then stopped.
        assertTrue(ReflectionHelpers.getField(catcher, "isCapturing"));
        viewer.findViewById(R.id.tvStopCatch).performClick();
        assertFalse(ReflectionHelpers.getField(catcher, "isCapturing"));
    }

    /** Opens the login screen the way the app does: LoginManage.goToLogin from a screen. */
    private LoginActivity openLogin() {
        // An AboutActivity is opened only so goToLogin has a host screen to start from. The intent
        // it queues is checked for LoginActivity, then used to open the login screen.
        Activity host = open(AboutActivity.class, null);
        LoginManage.getInstance().goToLogin(host);
        assertTrue(Wait.until(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return open(LoginActivity.class, intent);
    }

    /** Picks a file through the photo dialog's album entry as the image picker returns it; returns its bytes. */
    private static byte[] pick(Activity activity, int row, byte[] content) throws Exception {
        activity.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llAlbum).performClick();
        // The album entry starts an activity for a result; its intent is taken so the reply can be
        // aimed at that exact request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        File file = File.createTempFile("pick", ".png", activity.getCacheDir());
        Files.write(file.toPath(), content);
        // Writes the content to a temp .png in the cache dir and returns its file Uri as a
        // RESULT_OK reply, the way an image picker answers.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return content;
    }

    private static JSONObject userInfo(String uuid) throws Exception {
        // Reads the "data" object of the server's user record for this uuid.
        return JSON.parseObject(Wait.server("/modules/web/game/getUserInfo.htm?uuid=" + uuid)).getJSONObject("data");
    }

    private static JSONObject userInfoQuietly(String uuid) {
        try {
            return userInfo(uuid);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int coupons(String uuid) throws Exception {
        // Returns the server's totalCount for the user's coupons with status=0.
        return JSON.parseObject(Wait.server("/modules/coupon/userCoupon/getUserCouponList.htm?status=0&currentPage=1&pageSize=100&uuid=" + uuid)).getIntValue("totalCount");
    }

    private static String get(String url) throws Exception {
        // Reads the whole response body and decodes it with the platform's default charset.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    /**
     * Sets the text of the EditText with this id on the given activity.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the server's current code of this kind ("pic" or "sms") for the phone. When none is
     * issued yet it returns null, which the tests poll for. Checked exceptions become
     * AssertionError so it can run inside lambdas.
     */
    private static String code(String phone, String kind) {
        try {
            return Session.codes(phone).getString(kind);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
