/*
 * Runs a game top-up screen: the user fixes a game (from the launching intent, the game picker or
 * a past recharge record), types a game account and an amount, then pays by WeChat, Alipay or
 * account balance. Each edit of the account or amount sends asynchronous presenter requests
 * (account check, usable coupons, price calculation), and the matching onResponse callbacks store
 * their results in isCheckAccOk, isCalcuateOk, calculateMoneyBean and couponListResponse. The
 * recharge button reads only that stored state, never the server directly, before opening a
 * payment popup whose choice goes back to the presenter. Alipay results return through mHandler
 * from a worker thread. Coupon choice, WeChat success and post-recharge reloads arrive as EventBus
 * events, registered in onCreate and unregistered in onDestroy.
 */
package com.rallabex.wmenggame.Activity.recharge;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.neo.biz.ad.tencentApi.GDActionApi;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallabex.wmenggame.Activity.couponSelect.CouponSelectActivity;
import com.rallabex.wmenggame.Activity.recharge.helper.RechargePlatformHelper;
import com.rallabex.wmenggame.Activity.rechargeDetail.RechargeDetailActivity;
import com.rallabex.wmenggame.Activity.rechargeRecord.RechargeRecordActivity;
import com.rallabex.wmenggame.Activity.selectGame.SelectGameActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.config.coupon.CouponConfigManage;
import com.rallabex.wmenggame.data.AliPayBean;
import com.rallabex.wmenggame.data.CalculateMoneyBean;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.data.GameDiscountDataInfo;
import com.rallabex.wmenggame.data.GameItemBean;
import com.rallabex.wmenggame.data.LoginBean;
import com.rallabex.wmenggame.data.RechargeItemBean;
import com.rallabex.wmenggame.data.SameGameListBean;
import com.rallabex.wmenggame.data.WxPayBean;
import com.rallabex.wmenggame.data.response.WanCalculateMoneyResponse;
import com.rallabex.wmenggame.data.response.WanCheckGameAccResponse;
import com.rallabex.wmenggame.data.response.WanGetCouponListResponse;
import com.rallabex.wmenggame.fragment.mine.UserManage;
import com.rallabex.wmenggame.pay.PayResult;
import com.rallabex.wmenggame.ui.AccountTipsDialog;
import com.rallabex.wmenggame.ui.DialogB;
import com.rallabex.wmenggame.ui.HistoryAccountPop;
import com.rallabex.wmenggame.ui.PayBalancePopup;
import com.rallabex.wmenggame.ui.PaySelectPopup;
import com.rallabex.wmenggame.ui.TeachRechargePopup;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.BaiDuAdUtil;
import com.rallabex.wmenggame.utils.BigDecimalUtils;
import com.rallabex.wmenggame.utils.ByteDanceUtil;
import com.rallabex.wmenggame.utils.DensityUtil;
import com.rallabex.wmenggame.utils.FirstUtil;
import com.rallabex.wmenggame.utils.ImageUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.RouterUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity implements RechargeContract.view {

    /**
     * All view fields below are assigned once in initView from activity_recharge; onCreate calls
     * initView before any listener exists, so no handler sees them unassigned.
     */
    private View v_status_bar;
    private TextView tv_recharge_record;
    private LinearLayout ll_selectGame;
    private RelativeLayout rl_part_one;
    private ImageView im_gameLogo;
    private GifImageView im_logo_gif;
    private TextView tv_gameName;
    private TextView tv_tag;
    private ImageView im_pic_two;
    private TextView tv_gamePlatform;
    private TextView tv_part_two;
    ImageView im_select_game;
    private EditText ed_gameCount;
    private ImageView im_delete;
    /**
     * Container of the clear-account control: shown whenever the account field has text, and
     * hidden again when a recharge tap is refused because the account check failed.
     */
    RelativeLayout rl_delete;
    private ImageView im_expand;
    private EditText ed_rechargeMoney;
    private TextView tv_coupon_money;
    ImageView imCouponRight;
    private TextView tv_rechargeDesc;
    private LinearLayout ll_account_tip;
    private RelativeLayout rl_recharge;
    private TextView tv_payMoney;
    private TextView tv_saveMoney;
    private TextView tv_recharge;
    private TextView tv_teach;
    private ImageView tv_teach_;

    /**
     * Created in onCreate before initView, because initView and the listeners it attaches call the
     * presenter straight away (discount info, user data, account checks).
     */
    private RechargePresenter mPresenter;
    /**
     * Login token read from shared preferences; empty means logged out. onResume reads it again,
     * so coming back from the login screen lets the text watchers start issuing requests.
     */
    private String uuid;
    /**
     * Id of the chosen game as a string; empty means no game is chosen yet, which the watchers and
     * the recharge button turn into a "choose a game" toast. Set from the intent bean, the game
     * picker (request 100) or a recharge record.
     */
    private String curentGameid = "";
    /**
     * Starts as "0" and is sent with curentGameid to every recharge call. Only the intent bean
     * gives it a separate value; the picker and record paths copy the game id into it.
     */
    String currentTotalGameId = "0";

    private GameItemBean selectGameItemBean;
    /**
     * Created in onCreate, so it is never null afterwards. It collects game and channel data when
     * a game is fixed, and account, amount and status when an order is made; it is then cached
     * (WeChat, Alipay) or passed to the detail screen (balance).
     */
    private RechargeItemBean currentRechargeItemBean;
    /**
     * Taken from the "RechargeBean" intent extra; null when the screen opens without a preselected
     * game, in which case the game card stays hidden until the picker returns.
     */
    private SameGameListBean sameGameListBean;
    private WanSharedPrefUtil sharedPrefUtil;

    /**
     * Last usable-coupon response. It is only stored when its list is non-empty, so non-null here
     * implies at least one coupon; null makes doSelectCoupon do nothing.
     */
    private WanGetCouponListResponse couponListResponse;
    /**
     * Last successful price calculation. A failed calculation leaves the old bean in place but
     * sets isCalcuateOk to false, so code that reads this bean checks that flag first.
     */
    private CalculateMoneyBean calculateMoneyBean;
    /**
     * Coupon chosen on the coupon screen, or null for none. Every coupon-list response resets it
     * to null, so editing the amount drops a chosen coupon.
     */
    private CouponBean coupon_use;

    /**
     * Discount rules of the current game, stored only on a "Success" response; they drive the
     * discount tag and the customer-service dialog shown before payment.
     */
    private GameDiscountDataInfo gameDiscountDataInfo;
    private HistoryAccountPop accountPop;// 展示历史游戏账号PopupWindow
    private TeachRechargePopup teachPop;// 我要代充的教程说明
    /**
     * WeChat API handle, created lazily the first time a WeChat order comes back and then reused.
     */
    private IWXAPI api;

    /**
     * Server message from the last failed account check, shown as a toast when recharge is tapped;
     * it may be empty, giving an empty toast.
     */
    private String checkAccErrorMsg = "";
    //支付宝充值返回的支付-订单信息
    private String orderINfo = "alipay_sdk=alipay-sdk-java-3.7.110.ALL&app_id=ALIPAY_APP_ID&biz_content=%7B%22body%22%3A%22%E6%88%91%E6%98%AF%E6%B5%8B%E8%AF%95%E6%95%B0%E6%8D%AE%22%2C%22out_trade_no%22%3A%22123456789034%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22subject%22%3A%22App%E6%94%AF%E4%BB%98%E6%B5%8B%E8%AF%95Java%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A%220.01%22%7D&charset=UTF-8&format=json&method=alipay.trade.app.pay&notify_url=%E5%95%86%E6%88%B7%E5%A4%96%E7%BD%91%E5%8F%AF%E4%BB%A5%E8%AE%BF%E9%97%AE%E7%9A%84%E5%BC%82%E6%AD%A5%E5%9C%B0%E5%9D%80&sign=ac5yzE9uszHApJ1n4WAMtYNQQO0Yc56xQN9ZGklWHSiGrwWx6zIP%2BpjP2RLoQAjPGm24VwTL4Ucr9LzAOV9Q49aykJAesc4%2FIy0xFLVrsWfyDqaPM8IjvofDZKv6vY4q9d4c4%2BIE8QS5vIpWW3TqRXLP%2FzPJT6cBcNQ%2BjE5%2B7Hb4UtJcNMhUuqTXtltM78c8rwSNYWjU6xARJoaWgISczK8bQocGDb1cZ1%2FxOOu4FmIxb%2BT82OT%2FavAQfkBN9gwKPme%2B%2FVXCQSeoWo3eveGP52YOHzqKgES5JHBN43z89e79bdD2yf08KlTCmBJne%2Br1k2nTy%2BMAMYfXAZleytYmyA%3D%3D&sign_type=RSA2&timestamp=2019-08-16+00%3A15%3A31&version=1.0";
    /**
     * Message.what used by the Alipay worker thread to hand its result map to mHandler on the main
     * thread.
     */
    private static final int PAY_ALI_FLAG = 100;
    // 检查账号是否准确
    private boolean isCheckAccOk = false;
    /**
     * True only while the last price calculation succeeded with data; the recharge button needs
     * both this flag and isCheckAccOk before it opens a payment popup.
     */
    private boolean isCalcuateOk = false;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        // Portrait is locked on every API level except 26 and 27 (O up to, but not including, P);
        // on those two the orientation is left to the manifest. It is requested before
        // super.onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // Registration lets the @Subscriber methods tagged ReloadAfterSuccess, SelectCoupon and
        // WeChatPaySuccess receive events on the main thread; onDestroy undoes it.
        EventBus.getDefault().register(this);

        sharedPrefUtil = new WanSharedPrefUtil(RechargeActivity.this);
        uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        // finish() only schedules closing, so onCreate keeps going with an empty uuid; initView
        // then skips loadUserData because of its own uuid check.
        if (TextUtils.isEmpty(uuid)) {
            ToastUtil.getInstance().show(this, "请先登录");
            RouterUtil.startLoginActivity(this);
            finish();
        }
        // Must exist before initView runs, since initView may request discount info and user data
        // at once.
        mPresenter = new RechargePresenter(this);
        currentRechargeItemBean = new RechargeItemBean();

        sameGameListBean = (SameGameListBean) getIntent().getSerializableExtra("RechargeBean");
        CouponBean couponBean = (CouponBean) getIntent().getSerializableExtra("CouponData");

        // initView binds views, fills in any preselected game and attaches listeners last, so its
        // own setText calls do not fire the text watchers.
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        v_status_bar = findViewById(R.id.v_status_bar);
        tv_recharge_record = findViewById(R.id.tv_recharge_record);
        ll_selectGame = findViewById(R.id.ll_selectGame);
        rl_part_one = findViewById(R.id.rl_part_one);
        im_gameLogo = findViewById(R.id.im_gameLogo);
        im_logo_gif = findViewById(R.id.im_logo_gif);
        tv_gameName = findViewById(R.id.tv_gameName);
        tv_tag = findViewById(R.id.tv_tag);
        im_pic_two = findViewById(R.id.im_pic_two);
        tv_gamePlatform = findViewById(R.id.tv_gamePlatform);
        tv_part_two = findViewById(R.id.tv_part_two);
        im_select_game = findViewById(R.id.im_select_game);
        ed_gameCount = findViewById(R.id.ed_gameCount);
        im_delete = findViewById(R.id.im_delete);
        rl_delete = findViewById(R.id.rl_delete);
        im_expand = findViewById(R.id.im_expand);
        ed_rechargeMoney = findViewById(R.id.ed_rechargeMoney);
        tv_coupon_money = findViewById(R.id.tv_coupon_money);
        imCouponRight = findViewById(R.id.imCouponRight);
        tv_rechargeDesc = findViewById(R.id.tv_rechargeDesc);
        ll_account_tip = findViewById(R.id.ll_account_tip);
        rl_recharge = findViewById(R.id.rl_recharge);
        tv_payMoney = findViewById(R.id.tv_payMoney);
        tv_saveMoney = findViewById(R.id.tv_saveMoney);
        tv_recharge = findViewById(R.id.tv_recharge);
        tv_teach = findViewById(R.id.tv_teach);
        tv_teach_ = findViewById(R.id.tv_teach_);
        // Default description shown while no platform is known; it is rebuilt with the platform
        // name once a game is fixed.
        tv_rechargeDesc.setText(RechargePlatformHelper.getInstance().getRechargeSpannableSB(true, ""));
        // 状态栏透明处理
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(getWindow(), true);
        int statusH = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = statusH;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);

        LoginBean loginBean = WanCommonSharedPUtil.getInstance(this).getLoginBean();
        // A blacklisted phone (an empty phone when no login bean is stored) disables both coupon
        // views; disabled views get no clicks, so doSelectCoupon cannot start from them.
        boolean isInBlack = CouponConfigManage.getInstance().isPhoneInBlack(this, (loginBean == null ? "" : loginBean.getPhone()));
        tv_coupon_money.setEnabled(!isInBlack);
        imCouponRight.setEnabled(!isInBlack);

        // Preselected game from the launching screen: the ids, card and description are filled
        // from the bean, and its discount info is requested.
        if (sameGameListBean != null) {
            curentGameid = String.valueOf(sameGameListBean.getGameId());
            currentTotalGameId = String.valueOf(sameGameListBean.getTotalGameId());

            // Asynchronous; the discount arrives in onResponseGameDiscountData and sets the tag
            // under the game name.
            mPresenter.getGameDiscountInfo(this, curentGameid);

            currentRechargeItemBean.setGameId(sameGameListBean.getGameId());
            currentRechargeItemBean.setGameName(sameGameListBean.getGameName());
            currentRechargeItemBean.setLogoUrl(sameGameListBean.getLogoUrl());
            currentRechargeItemBean.setChannelLogoUrl(sameGameListBean.getPlatLogo());
            currentRechargeItemBean.setChannelName(sameGameListBean.getPlatName());

            // Hiding the "choose game" prompt and arrow removes the views that open the game
            // picker, so a preselected game cannot be swapped here.
            tv_part_two.setVisibility(View.GONE);
            im_select_game.setVisibility(View.GONE);
            rl_part_one.setVisibility(View.VISIBLE);
            // A logo URL ending in "gif" (case-insensitive) goes to the GIF view and the static
            // view becomes INVISIBLE so it keeps its space; any other URL is loaded with 8-radius
            // rounded corners.
            if (!TextUtils.isEmpty(sameGameListBean.getLogoUrl()) && sameGameListBean.getLogoUrl().toLowerCase().endsWith("gif")) {
                im_logo_gif.setVisibility(View.VISIBLE);
                im_gameLogo.setVisibility(View.INVISIBLE);
                ImageUtil.loadGifImage(this, im_logo_gif,
                        TextUtils.isEmpty(sameGameListBean.getLogoUrl()) ? "" : sameGameListBean.getLogoUrl(),
                        R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            } else {
                im_logo_gif.setVisibility(View.GONE);
                im_gameLogo.setVisibility(View.VISIBLE);
                ImageUtil.loadRoundmage(this, im_gameLogo, 8,
                        TextUtils.isEmpty(sameGameListBean.getLogoUrl()) ? "" : sameGameListBean.getLogoUrl(),
                        R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            }
            tv_gameName.setText(TextUtils.isEmpty(sameGameListBean.getGameName()) ? "" : sameGameListBean.getGameName());

            // Platform logo shows the loading placeholder while it loads and the failure drawable
            // if the load fails.
            Glide.with(this).load(sameGameListBean.getPlatLogo())
                    .placeholder(R.drawable.ic_default_loading_two)
                    .error(R.drawable.ic_default_load_fail_two)
                    .into(im_pic_two);
            tv_gamePlatform.setText(TextUtils.isEmpty(sameGameListBean.getPlatName()) ? "" : sameGameListBean.getPlatName());
            // Uses the trimmed platform name now shown in tv_gamePlatform, so it must come after
            // that setText.
            tv_rechargeDesc.setText(RechargePlatformHelper.getInstance().getRechargeSpannableSB(false, false, tv_gamePlatform.getText().toString().trim()));
        }

        // FromTag "2" marks a launch with a recharge record in "RechargeItem"; this runs after the
        // intent-bean branch, so record data replaces it when both are present.
        String dealTag = getIntent().getStringExtra("FromTag");
        if (!TextUtils.isEmpty(dealTag) && "2".equals(dealTag)) {
            RechargeItemBean rechargeBean = (RechargeItemBean) getIntent().getSerializableExtra("RechargeItem");
            setCurrentRechargeDataFromRechargeRecord(rechargeBean);
        }

        // Focus starts on the account field because every later step depends on a verified
        // account.
        ed_gameCount.requestFocus();
        if (!TextUtils.isEmpty(uuid)) {
            // User data is only loaded for a logged-in user; onCommonData calls it again after a
            // balance payment.
            mPresenter.loadUserData(uuid);
        }
        // Listeners come last so the prefill above does not trigger the text watchers.
        initEvent();
    }

    /**
     * Applies a past recharge record: game and channel data, card images, description and account
     * are copied, then the account check and discount info are requested and the amount is
     * cleared. Both ids take the record's game id.
     */
    private void setCurrentRechargeDataFromRechargeRecord(RechargeItemBean rechargeBean) {
        // 通过充值记录中带过来的数据
        if (rechargeBean != null) {
            curentGameid = String.valueOf(rechargeBean.getGameId());
            currentTotalGameId = String.valueOf(rechargeBean.getGameId());

            currentRechargeItemBean.setGameId(rechargeBean.getGameId());
            currentRechargeItemBean.setGameName(rechargeBean.getGameName());
            currentRechargeItemBean.setLogoUrl(rechargeBean.getLogoUrl());
            currentRechargeItemBean.setChannelLogoUrl(rechargeBean.getChannelLogoUrl());
            currentRechargeItemBean.setChannelName(rechargeBean.getChannelName());

            tv_part_two.setVisibility(View.GONE);
            im_select_game.setVisibility(View.GONE);
            rl_part_one.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rechargeBean.getLogoUrl()) && rechargeBean.getLogoUrl().toLowerCase().endsWith("gif")) {
                im_logo_gif.setVisibility(View.VISIBLE);
                im_gameLogo.setVisibility(View.INVISIBLE);
                ImageUtil.loadGifImage(this, im_logo_gif,
                        TextUtils.isEmpty(rechargeBean.getLogoUrl()) ? "" : rechargeBean.getLogoUrl(),
                        R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            } else {
                im_logo_gif.setVisibility(View.GONE);
                im_gameLogo.setVisibility(View.VISIBLE);
                ImageUtil.loadRoundmage(this, im_gameLogo, 8,
                        TextUtils.isEmpty(rechargeBean.getLogoUrl()) ? "" : rechargeBean.getLogoUrl(),
                        R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
            }
            tv_gameName.setText(TextUtils.isEmpty(rechargeBean.getGameName()) ? "" : rechargeBean.getGameName());

            Glide.with(this).load(rechargeBean.getChannelLogoUrl())
                    .placeholder(R.drawable.ic_default_loading_two)
                    .error(R.drawable.ic_default_load_fail_two)
                    .into(im_pic_two);
            tv_gamePlatform.setText(TextUtils.isEmpty(rechargeBean.getChannelName()) ? "" : rechargeBean.getChannelName());

            tv_rechargeDesc.setText(RechargePlatformHelper.getInstance().getRechargeSpannableSB(false, false, tv_gamePlatform.getText().toString().trim()));

            ed_gameCount.setText(TextUtils.isEmpty(rechargeBean.getGameAccount()) ? "" : rechargeBean.getGameAccount());
            // Shows the history arrow when the copied account is empty, the clear control
            // otherwise.
            dealExpandStatus(TextUtils.isEmpty(rechargeBean.getGameAccount()) ? true : false);
            if (!TextUtils.isEmpty(curentGameid)) {
                // When this runs from onActivityResult the account watcher is already attached, so
                // the setText above has already started a check; this explicit call also covers
                // the initView path, where no watcher exists yet.
                mPresenter.doChechGameAccount(ed_gameCount.getText().toString().trim(), curentGameid, false);
            }
            mPresenter.getGameDiscountInfo(this, curentGameid);

            // Clearing the amount and resetting both price labels stops a price from the previous
            // game from staying on screen; a failed calculation writes the same placeholders.
            ed_rechargeMoney.setText("");
            tv_payMoney.setText("未输入");
            tv_saveMoney.setText("已节省:￥0.00");
        }
    }

    /**
     * Attaches every listener. It runs once, after the views are bound and any prefill is done.
     */
    private void initEvent() {
        tv_recharge_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the record list with request code 101; a chosen record returns in the
                // "RechargeRecordItem" extra and is applied in onActivityResult.
                Intent record_intent = new Intent(RechargeActivity.this, RechargeRecordActivity.class);
                record_intent.putExtra("IsFromRecharge", true);
                startActivityForResult(record_intent, 101);
            }
        });

        tv_part_two.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Request code 100; onActivityResult reads the chosen game from the "GameInfo"
                // extra.
                Intent intent = new Intent(RechargeActivity.this, SelectGameActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        im_select_game.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(RechargeActivity.this, SelectGameActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        im_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the account watcher, which shows a toast and sets the
                // same expand state; the explicit call keeps the icons right on its own.
                ed_gameCount.setText("");
                dealExpandStatus(true);
            }
        });
        im_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for accounts used before with the current game; the list comes back through
                // onResponseHistoryAccount and opens the dropdown.
                mPresenter.getUserHistoryAccount(RechargeActivity.this, curentGameid);
            }
        });
        tv_teach.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both teach views open the same popup; onResume shows them only to users for whom
                // isVipLevel0 is true.
                showTeachPop();
            }
        });
        tv_teach_.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTeachPop();
            }
        });
        // Checks run in this order: account entered, account verified, amount entered, game
        // chosen, calculation valid, first-recharge limits, then the optional customer-service
        // dialog before the payment popup. The first failure stops the tap.
        tv_recharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(ed_gameCount.getText().toString().trim())) {
                    ToastUtil.getInstance().show(RechargeActivity.this, "请输入游戏账号");
                    return;
                }
                // A failed or still-pending check shows the account tip row in place of the clear
                // control and toasts the server message.
                if (!isCheckAccOk) {
                    ll_account_tip.setVisibility(View.VISIBLE);
                    rl_delete.setVisibility(View.GONE);
                    ToastUtil.getInstance().show(RechargeActivity.this, checkAccErrorMsg);
                    return;
                }
                if (TextUtils.isEmpty(ed_rechargeMoney.getText().toString().trim())) {
                    ToastUtil.getInstance().show(RechargeActivity.this, "请输入充值金额");
                    return;
                }
                if (!TextUtils.isEmpty(curentGameid)) {
                    // If either flag is false, for example while a calculation is still in flight,
                    // the tap ends silently with no toast.
                    if (isCheckAccOk && isCalcuateOk) {
                        // A limit of 0 or less turns that check off; otherwise the limit and the
                        // calculated amount go as strings to BigDecimalUtils.compare, and the
                        // refusal toast quotes the limit.
                        if (calculateMoneyBean != null && (calculateMoneyBean.getMinLimit() > 0) &&
                                (BigDecimalUtils.compare(String.valueOf(calculateMoneyBean.getMinLimit()), calculateMoneyBean.getAmount()))) {
                            ToastUtil.getInstance().show(RechargeActivity.this, "该游戏首充" + calculateMoneyBean.getMinLimit() + "元起，续充无限制!");
                            return;
                        }
                        if (calculateMoneyBean != null && (calculateMoneyBean.getMaxLimit() > 0) &&
                                (BigDecimalUtils.compare(calculateMoneyBean.getAmount(), String.valueOf(calculateMoneyBean.getMaxLimit())))) {
                            ToastUtil.getInstance().show(RechargeActivity.this, "该游戏首充限额" + calculateMoneyBean.getMaxLimit() + "元，续充无限制!");
                            return;
                        }

                        // At a 10 discount the user can open the customer-service contacts or go
                        // on to pay; both buttons close the dialog.
                        if (isGameShowKeFuDialog()) {
                            BaseDialog.Builder builder = new BaseDialog.Builder(RechargeActivity.this);
                            builder.setTitle("温馨提示");
                            builder.setContent("当前折扣为10折，请联系客服申请折扣特权！");
                            builder.setLeftButton("联系客服", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showKeFu(RechargeActivity.this);
                                    dialog.dismiss();
                                }
                            });
                            builder.setRightButton("继续充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showPaypop(curentGameid, currentTotalGameId);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            showPaypop(curentGameid, currentTotalGameId);
                        }
                    }
                } else {
                    ToastUtil.getInstance().show(RechargeActivity.this, "请选择充值游戏");
                }
            }
        });

        // On every edit of the account field an empty field shows the history arrow and prompts; a
        // non-empty one starts an account check and clears the amount.
        ed_gameCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast depends on whether a game is chosen: with a game, ask for the account;
                // without one, ask for the game.
                if (TextUtils.isEmpty(ed_gameCount.getText().toString().trim())) {
                    dealExpandStatus(true);
                    if (!TextUtils.isEmpty(curentGameid)) {
                        ToastUtil.getInstance().show(RechargeActivity.this, "请输入游戏账号");
                    } else {
                        ToastUtil.getInstance().show(RechargeActivity.this, "请选择充值游戏");
                    }
                } else {
                    // Typing hides the account tip row left by an earlier failed recharge tap and
                    // shows the clear control.
                    ll_account_tip.setVisibility(View.GONE);
                    rl_delete.setVisibility(View.VISIBLE);
                    dealExpandStatus(false);
                    if (!TextUtils.isEmpty(uuid)) {
                        if (!TextUtils.isEmpty(curentGameid)) {
                            Logger.e("SSSSSSSS", "=====1111====Handler===输入=检查游戏账号==");
                            // The check result lands in onResponseCheckGameAccData; until then
                            // isCheckAccOk keeps its earlier value.
                            mPresenter.doChechGameAccount(ed_gameCount.getText().toString().trim(), curentGameid, true);
                            if (!TextUtils.isEmpty(ed_rechargeMoney.getText().toString().trim())) {
                                // 当前金额不为空，就需要清空
                                ed_rechargeMoney.setText("");
                            }
                        } else {
                            ToastUtil.getInstance().show(RechargeActivity.this, "请选择充值游戏");
                        }
                    } else {
                        ToastUtil.getInstance().show(RechargeActivity.this, "您尚未登录，请先登录");
                        // Nothing is requested while logged out; onResume picks up the new uuid
                        // after login.
                        RouterUtil.startLoginActivity(RechargeActivity.this);
                    }
                }
            }
        });

        // On every amount change the account is checked again, then usable coupons and the price
        // are requested without a coupon. This also runs when the amount was just cleared.
        ed_rechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(ed_gameCount.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(curentGameid)) {
                        ToastUtil.getInstance().show(RechargeActivity.this, "请输入游戏账号");
                    } else {
                        ToastUtil.getInstance().show(RechargeActivity.this, "请选择充值游戏");
                    }
                } else {
                    Log.e("SSSSSSSS", "=====22222====Handler====检查游戏账号==");
                    // Sent before the uuid and game checks below, so it also goes out with an
                    // empty game id.
                    mPresenter.doChechGameAccount(ed_gameCount.getText().toString().trim(), curentGameid, false);
                    if (!TextUtils.isEmpty(uuid)) {
                        if (!TextUtils.isEmpty(curentGameid)) {
                            // Its response sets coupon_use to null, so any coupon chosen earlier
                            // is dropped when the amount changes.
                            mPresenter.getCanUseCouponList(ed_rechargeMoney.getText().toString().trim(), curentGameid, ed_gameCount.getText().toString().trim());
                            Logger.e("SSSSSSSS", "=====22222====Handler====计算折扣==");
                            // The empty last argument means no coupon; showSelectCoupon sends the
                            // chosen coupon id in that position.
                            mPresenter.doCalculateMoney(ed_rechargeMoney.getText().toString().trim(), curentGameid, uuid, ed_gameCount.getText().toString().trim(), "");
                        } else {
                            ToastUtil.getInstance().show(RechargeActivity.this, "请选择充值游戏");
                        }
                    } else {
                        ToastUtil.getInstance().show(RechargeActivity.this, "您尚未登录，请先登录");
                        RouterUtil.startLoginActivity(RechargeActivity.this);
                    }
                }
            }
        });
        tv_coupon_money.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSelectCoupon();
            }
        });
        imCouponRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doSelectCoupon();
            }
        });

        // Opens the account tips dialog for the current channel name; it can only be closed
        // through its own controls, not by touching outside.
        ll_account_tip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentRechargeItemBean != null) {
                    String channel = currentRechargeItemBean.getChannelName();
                    AccountTipsDialog tipsDialog = new AccountTipsDialog(RechargeActivity.this, channel);
                    tipsDialog.setCanceledOnTouchOutside(false);
                    tipsDialog.show();
                }
            }
        });
    }

    /**
     * Sends the coupon list as a fastjson string under "Datas" and the current coupon id, or -1
     * for none, under "CouponId". The screen is started without a result; the choice comes back as
     * a SelectCoupon event.
     */
    private void doSelectCoupon() {
        if (couponListResponse != null) {
            Intent intent = new Intent(this, CouponSelectActivity.class);
            intent.putExtra("Datas", JSONObject.toJSONString(couponListResponse));
            if (coupon_use != null) {
                intent.putExtra("CouponId", coupon_use.getId());
            } else {
                intent.putExtra("CouponId", -1);
            }
            startActivity(intent);
        }
    }

    /**
     * Runs after onCreate and on every return, so the uuid follows logins made elsewhere and the
     * teach views follow the current VIP level.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sharedPrefUtil != null) {
            uuid = sharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
        }
        boolean isVip = UserManage.getInstance().isVipLevel0(this);
        tv_teach.setVisibility(isVip ? View.VISIBLE : View.GONE);
        tv_teach_.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    /**
     * Request 100 returns a game from the picker, request 101 a recharge record; anything else,
     * including a cancelled result, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            selectGameItemBean = (GameItemBean) data.getSerializableExtra("GameInfo");
            if (selectGameItemBean != null) {
                // A picked game uses its own id as the total game id too.
                curentGameid = String.valueOf(selectGameItemBean.getGame_id());
                currentTotalGameId = curentGameid;

                mPresenter.getGameDiscountInfo(this, curentGameid);

                currentRechargeItemBean.setGameId(selectGameItemBean.getGame_id());
                currentRechargeItemBean.setGameName(selectGameItemBean.getGame_name());
                currentRechargeItemBean.setLogoUrl(selectGameItemBean.getLogo_url());
                // The channel name is stored as "" rather than null so the account tips dialog and
                // description always get a string.
                currentRechargeItemBean.setChannelName(TextUtils.isEmpty(selectGameItemBean.getPlatName()) ? "" : selectGameItemBean.getPlatName());
                currentRechargeItemBean.setChannelLogoUrl(selectGameItemBean.getPlatUrl());

                tv_part_two.setVisibility(View.GONE);
                im_select_game.setVisibility(View.GONE);
                rl_part_one.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(selectGameItemBean.getLogo_url()) && selectGameItemBean.getLogo_url().toLowerCase().endsWith("gif")) {
                    im_logo_gif.setVisibility(View.VISIBLE);
                    im_gameLogo.setVisibility(View.INVISIBLE);
                    ImageUtil.loadGifImage(this, im_logo_gif,
                            TextUtils.isEmpty(selectGameItemBean.getLogo_url()) ? "" : selectGameItemBean.getLogo_url(),
                            R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
                } else {
                    im_logo_gif.setVisibility(View.GONE);
                    im_gameLogo.setVisibility(View.VISIBLE);
                    ImageUtil.loadRoundmage(this, im_gameLogo, 8,
                            TextUtils.isEmpty(selectGameItemBean.getLogo_url()) ? "" : selectGameItemBean.getLogo_url(),
                            R.drawable.ic_default_loading_two, R.drawable.ic_default_load_fail_two);
                }
                tv_gameName.setText(TextUtils.isEmpty(selectGameItemBean.getGame_name()) ? "" : selectGameItemBean.getGame_name());

                Glide.with(this).load(selectGameItemBean.getPlatUrl())
                        .placeholder(R.drawable.ic_default_loading_two)
                        .error(R.drawable.ic_default_load_fail_two)
                        .into(im_pic_two);
                tv_gamePlatform.setText(TextUtils.isEmpty(selectGameItemBean.getPlatName()) ? "" : selectGameItemBean.getPlatName());
                tv_rechargeDesc.setText(RechargePlatformHelper.getInstance().getRechargeSpannableSB(false, false, tv_gamePlatform.getText().toString().trim()));

                // The watchers are attached by now, so clearing the account fires the account
                // watcher (which prompts for an account because a game is set) and clearing the
                // amount starts a recalculation.
                ed_gameCount.setText("");
                dealExpandStatus(true);
                ed_rechargeMoney.setText("");
                tv_payMoney.setText("未输入");
                tv_saveMoney.setText("已节省:￥0.00");
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            RechargeItemBean rechargeItemBean = (RechargeItemBean) data.getSerializableExtra("RechargeRecordItem");
            if (rechargeItemBean != null) {
                setCurrentRechargeDataFromRechargeRecord(rechargeItemBean);
            }
        }
    }

    /**
     * After a recharge finishes elsewhere, the coupons and price for the current inputs are
     * fetched again; the flag argument is not read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ReloadAfterSuccess")
    private void refreshAfterRechargeSuccess(String flag) {
        mPresenter.getCanUseCouponList(ed_rechargeMoney.getText().toString().trim(), curentGameid, ed_gameCount.getText().toString().trim());
        mPresenter.doCalculateMoney(ed_rechargeMoney.getText().toString().trim(), curentGameid, uuid, ed_gameCount.getText().toString().trim(), "");
    }

    /**
     * A coupon with an amount or extended amount is kept and shown as a discount (extended amount
     * first: "" and "5" show "-5"), then the price is recalculated with its id. Anything else
     * clears the choice and recalculates without a coupon.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SelectCoupon")
    private void showSelectCoupon(CouponBean bean) {
        if (bean != null && (!TextUtils.isEmpty(bean.getAmount()) || !TextUtils.isEmpty(bean.getExtendAmount()))) {
            this.coupon_use = bean;
            tv_coupon_money.setText("-" + (!TextUtils.isEmpty(coupon_use.getExtendAmount()) ? coupon_use.getExtendAmount() : coupon_use.getAmount()));
            tv_coupon_money.setTextColor(Color.parseColor("#FF7A3E"));
            mPresenter.doCalculateMoney(ed_rechargeMoney.getText().toString().trim(), curentGameid, uuid, ed_gameCount.getText().toString().trim(), String.valueOf(coupon_use.getId()));
        } else {
            this.coupon_use = null;
            // couponListResponse is only stored with a non-empty list, so here the count text wins
            // whenever the response is non-null.
            if (couponListResponse != null && couponListResponse.getData().size() > 0) {
                tv_coupon_money.setText(couponListResponse.getData().size() + "张可用");
                tv_coupon_money.setTextColor(Color.parseColor("#FF7A3E"));
            } else {
                tv_coupon_money.setText("暂无可用");
                tv_coupon_money.setTextColor(Color.parseColor("#C9C9C9"));
            }
            mPresenter.doCalculateMoney(ed_rechargeMoney.getText().toString().trim(), curentGameid, uuid, ed_gameCount.getText().toString().trim(), "");
        }
    }

    private void doWxPay() {

    }

    /**
     * Called only after isCalcuateOk was true, which is set together with calculateMoneyBean, so
     * the bean is non-null. The amount sent is the server-calculated one, not the raw field text.
     */
    private void showPaypop(String gameid, String totalGameId) {
        // 实付为0时只展示余额支付，否则展示支付方式选择
        String realMoney;
        // A missing real payment counts as "0.00", which leads to the balance-only popup.
        if (TextUtils.isEmpty(calculateMoneyBean.getRealPyaMoney())) {
            realMoney = "0.00";
        } else {
            realMoney = calculateMoneyBean.getRealPyaMoney();
        }
        // A non-zero real payment gives all three options: flag 0 WeChat, 1 Alipay, 2 balance.
        // Each call sends a channel tag ("wx", "alipay", "balance") and the coupon id as a Long,
        // or null when no coupon is chosen.
        if (!BigDecimalUtils.isNumEquals0(realMoney)) {
            new PaySelectPopup(this, realMoney, new PaySelectPopup.ClickPosition() {
                @Override
                public void clickPosition(int flag) {
                    if (flag == 0) {
                        mPresenter.doWxRecharge(calculateMoneyBean.getAmount(), realMoney, ed_gameCount.getText().toString().trim(), gameid, totalGameId, "wx", uuid, coupon_use != null ? Long.valueOf(String.valueOf(coupon_use.getId())) : null);
                    } else if (flag == 1) {
                        // Alipay is only offered when the Alipay app package is installed on the
                        // device; otherwise a toast is shown and no order is made.
                        boolean isOk = AppUtil.isInstallAPK(RechargeActivity.this, "com.eg.android.AlipayGphone");
                        if (isOk) {
                            mPresenter.doAliRecharge(calculateMoneyBean.getAmount(), realMoney, ed_gameCount.getText().toString().trim(), gameid, totalGameId, "alipay", uuid, coupon_use != null ? Long.valueOf(String.valueOf(coupon_use.getId())) : null);
                        } else {
                            ToastUtil.getInstance().show(RechargeActivity.this, "您尚未安装支付宝");
                        }
                    } else if (flag == 2) {
                        mPresenter.doBalanceRecharge(calculateMoneyBean.getAmount(), realMoney, ed_gameCount.getText().toString().trim(), gameid, totalGameId, "balance", uuid, coupon_use != null ? Long.valueOf(String.valueOf(coupon_use.getId())) : null);
                    }
                }
            }).showPopup(rl_recharge);
        } else {
            // A real payment of zero can only be settled from the balance, so only flag 2 is
            // handled.
            new PayBalancePopup(this, realMoney, new PayBalancePopup.ClickPosition() {
                @Override
                public void clickPosition(int flag) {
                    if (flag == 2) {
                        mPresenter.doBalanceRecharge(calculateMoneyBean.getAmount(), realMoney, ed_gameCount.getText().toString().trim(), gameid, totalGameId, "balance", uuid, coupon_use != null ? Long.valueOf(String.valueOf(coupon_use.getId())) : null);
                    }
                }
            }).showPopup(rl_recharge);
        }
    }

    /**
     * Success needs the exact lower-case "success" status and a data object; the label then shows
     * the real payment and the saving, for example "￥90.00" and "已节省:￥10.00".
     */
    @Override
    public void onResponseCalculateMoneyData(String status, WanCalculateMoneyResponse response) {
        if ("success".equals(status) && response != null && response.getData() != null) {
            calculateMoneyBean = response.getData();
            tv_payMoney.setText("￥" + response.getData().getRealPyaMoney());
            tv_saveMoney.setText("已节省:￥" + response.getData().getDiscountMoney());
            isCalcuateOk = true;
        } else {
            // The old calculateMoneyBean stays, but the flag stops the recharge button from using
            // it.
            tv_payMoney.setText("未输入");
            tv_saveMoney.setText("已节省:￥0.00");
            isCalcuateOk = false;
        }
    }

    /**
     * This callback expects the status "ok", unlike the "success" and "Success" checked by the
     * other callbacks. An ok response with no data leaves isCheckAccOk as it was.
     */
    @Override
    public void onResponseCheckGameAccData(String status, WanCheckGameAccResponse response) {
        if (!TextUtils.isEmpty(status) && "ok".equals(status)) {
            if (response.getData() != null) {
                // The account passes only when the server marks it registered; otherwise the
                // server message is kept for the next recharge tap.
                if (response.getData().isLeyouRegister()) {
                    isCheckAccOk = true;
                } else {
                    isCheckAccOk = false;
                    checkAccErrorMsg = !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "";
                }
            }
        } else {
            // 输入错误不需要Toast
            isCheckAccOk = false;
            if (response != null) {
                checkAccErrorMsg = !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "";
            }
        }
    }

    /**
     * Here status carries the WeChat order number and realPage the amount actually paid. The
     * pending record is cached with the status "等待支付" before WeChat is called, so it is stored
     * even when WeChat turns out not to be installed.
     */
    @Override
    public void onResponseWxRechargeData(String status, WxPayBean response, String realPage) {
        WanCommonSharedPUtil.getInstance(this).setWxCurRechargeType("0");
        if (currentRechargeItemBean != null) {
            String gameAcc = ed_gameCount.getText().toString().trim();
            String rechageMoney = ed_rechargeMoney.getText().toString().trim();
            currentRechargeItemBean.setRechargeStatus("等待支付");
            currentRechargeItemBean.setAmount(Double.parseDouble(rechageMoney));
            currentRechargeItemBean.setRealMoney(Double.parseDouble(realPage));
            currentRechargeItemBean.setGameAccount(gameAcc);
            currentRechargeItemBean.setWechatOrderNo(TextUtils.isEmpty(status) ? "" : status);
            WanCommonSharedPUtil.getInstance(this).setCurrentRechargeCache(currentRechargeItemBean);
        }

        if (api == null) {
            // The third createWXAPI argument switches signature checking off; the handle is kept
            // for later orders.
            api = WXAPIFactory.createWXAPI(this, WanConstant.WX_AppID, false);
        }
        boolean isOK = api.isWXAppInstalled();
        if (!isOK) {
            ToastUtil.getInstance().show(this, "您尚未安装微信");
            return;
        }
        PayReq payReq = new PayReq();
        // Server values fill the pay request; a missing app id falls back to the constant, and a
        // missing package to the standard "Sign=WXPay". The payment result is not handled here;
        // this screen only reacts to a WeChatPaySuccess event.
        payReq.appId = TextUtils.isEmpty(response.getAppid()) ? WanConstant.WX_AppID : response.getAppid();
        payReq.partnerId = response.getPartnerid();
        payReq.prepayId = response.getPrepayid();
        payReq.packageValue = TextUtils.isEmpty(response.getEx_package()) ? "Sign=WXPay" : response.getEx_package();
        payReq.nonceStr = response.getNoncestr();
        payReq.timeStamp = response.getTimestamp();
        payReq.sign = response.getSign();
        api.sendReq(payReq);
    }

    /**
     * Caches the pending record the same way as WeChat. PayTask.payV2 blocks until the Alipay flow
     * ends, so it runs on its own thread, and with true it shows its loading indicator.
     */
    @Override
    public void onResponseAliRechargeData(String status, AliPayBean response, String realPage) {
        if (currentRechargeItemBean != null) {
            String gameAcc = ed_gameCount.getText().toString().trim();
            String rechageMoney = ed_rechargeMoney.getText().toString().trim();
            currentRechargeItemBean.setRechargeStatus("等待支付");
            currentRechargeItemBean.setAmount(Double.parseDouble(rechageMoney));
            currentRechargeItemBean.setRealMoney(Double.parseDouble(realPage));
            currentRechargeItemBean.setGameAccount(gameAcc);
            WanCommonSharedPUtil.getInstance(this).setCurrentRechargeCache(currentRechargeItemBean);
        }
        if (!TextUtils.isEmpty(response.getOrderInfo())) {
            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    Map<String, String> result = alipay.payV2(response.getOrderInfo(), true);

                    // The order number is added to the SDK result map so PayResult can give it
                    // back when the status is checked.
                    result.put("orderNo", response.getOrderNo());
                    Message msg = new Message();
                    msg.what = PAY_ALI_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调起支付宝支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Balance payments finish at once: the balance is reloaded, the record becomes "正在充值" and the
     * detail screen opens with RechargeFromTag "3". The ad report follows with the paid amount.
     */
    @Override
    public void onResponseCommonData(String status, String orderNo, String realMoney) {
        // 需要获取新的用户余额
        if (!TextUtils.isEmpty(uuid)) {
            mPresenter.loadUserData(uuid);
        }
        ToastUtil.getInstance().show(this, "余额支付成功");
        if (currentRechargeItemBean != null) {
            String gameAcc = ed_gameCount.getText().toString().trim();
            String rechageMoney = ed_rechargeMoney.getText().toString().trim();
            currentRechargeItemBean.setRechargeStatus("正在充值");
            currentRechargeItemBean.setAmount(Double.parseDouble(rechageMoney));
            currentRechargeItemBean.setGameAccount(gameAcc);

            Intent detail_intent = new Intent(RechargeActivity.this, RechargeDetailActivity.class);
            detail_intent.putExtra("RechargeItem", currentRechargeItemBean);
            detail_intent.putExtra("RechargeFromTag", "3");
            startActivity(detail_intent);

            reportAfterPaySuccess("Balance", realMoney);
        }
    }

    // 处理支付宝支付结果
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == PAY_ALI_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 返回码判定为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (!TextUtils.isEmpty(payResult.getOrderNo())) {
                        mPresenter.doCheckRechargeStatus(payResult.getOrderNo());
                    }
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.getInstance().show(RechargeActivity.this, "支付操作取消");
                    } else {
                        ToastUtil.getInstance().show(RechargeActivity.this, "==resultStatus=" + resultStatus + "===支付失败:" + payResult);
                    }
                }
            }
        }
    };

    // 微信支付成功，发送上报
    @Subscriber(mode = ThreadMode.MAIN, tag = "WeChatPaySuccess")
    private void weChatPaySuccess(String flag) {
        // The event payload is the paid amount as a string and goes straight to the report.
        reportAfterPaySuccess("WeChat", flag);
    }

    /**
     * Each of the three ad helpers reports only within seven days of first install and only when
     * oneBigThanTwo(money, "10") holds; for "12.80" that is true, and the helper's integer part of
     * the amount is sent. The second and third blocks also need their first-recharge flag, and
     * each block clears its flag after reporting.
     */
    @Override
    public void reportAfterPaySuccess(String channel, String money) {
        // 穿山甲上报
        if (ByteDanceUtil.isAdChannel(getApplicationContext()) && FirstUtil.isInner7DayFirstInstall(getApplicationContext())) {
            if (BigDecimalUtils.oneBigThanTwo(money, "10")) {
                ByteDanceUtil.reportPurchase("", "", channel, BigDecimalUtils.getIntPart(money));
                FirstUtil.setFirstRechargeFalse(getApplicationContext());
            }
        }
        // 广点通上报
        if (GDActionApi.isAdChannel(getApplicationContext()) && FirstUtil.isInner7DayFirstInstall(getApplicationContext()) &&
                FirstUtil.isFirstRechargeTenCentUse(getApplicationContext())) {
            if (BigDecimalUtils.oneBigThanTwo(money, "10")) {
                GDActionApi.reportPurchase("", "", channel, BigDecimalUtils.getIntPart(money));
                FirstUtil.setFirstRechargeTenCentUseFalse(getApplicationContext());
            }
        }
        // 百度上报
        if (FirstUtil.isInner7DayFirstInstall(getApplicationContext()) && FirstUtil.isFirstRechargeBaiduUse(getApplicationContext())) {
            if (BigDecimalUtils.oneBigThanTwo(money, "10")) {
                BaiDuAdUtil.reportPurchase("", "", channel, BigDecimalUtils.getIntPart(money));
                FirstUtil.setFirstRechargeBaiduUseFalse(getApplicationContext());
            }
        }
    }

    /**
     * Both branches drop the chosen coupon, so after any list refresh the user has to pick one
     * again. Only a "success" response with at least one coupon is stored.
     */
    @Override
    public void onResponseCanUseCoupon(String status, WanGetCouponListResponse bean) {
        if ("success".equals(status) && bean.getData() != null && bean.getData().size() > 0) {
            coupon_use = null;
            couponListResponse = bean;
            tv_coupon_money.setText(bean.getData().size() + "张可用");
            tv_coupon_money.setTextColor(Color.parseColor("#FF7A3E"));
        } else {
            coupon_use = null;
            couponListResponse = null;
            tv_coupon_money.setText("暂无可用");
            tv_coupon_money.setTextColor(Color.parseColor("#C9C9C9"));
        }
    }

    @Override
    public void onResponseGameDiscountData(String status, GameDiscountDataInfo discount) {
        // The status here is "Success" with a capital S. Any other status keeps the previous
        // game's discount info.
        if ("Success".equals(status)) {
            Logger.e("KKKKKKK", "=======WanGameDiscountResponse====GameDiscountDataInfo=" + discount.toString());
            gameDiscountDataInfo = discount;
            String firstYouhui = gameDiscountDataInfo.rechargeFristDiscount;
            String xuYouHui = gameDiscountDataInfo.rechargeContinueDiscount;
            // The tag is hidden for "NO_DISCOUNT" or when the first-recharge text contains "无折扣";
            // otherwise it shows both rates, for example "首充:9.5折  续充:9.8折".
            if ((!TextUtils.isEmpty(gameDiscountDataInfo.discountType) && "NO_DISCOUNT".equals(gameDiscountDataInfo.discountType)) ||
                    !TextUtils.isEmpty(firstYouhui) && firstYouhui.contains("无折扣")) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                String tag = "首充:" + firstYouhui + "  " + "续充:" + xuYouHui;
                tv_tag.setText(tag);
            }
        }
    }

    @Override
    public void onResponseHistoryAccount(String status, List<String> datas) {
        // The popup is built on the first call and reused after that.
        showHistoryAccountPop(datas);
    }

    /**
     * True only when applyDiscount is 1, the type is "VIP_DISCOUNT", and the first-recharge or the
     * repeat-recharge text, with its last character removed, equals 10: "10折" gives "10" and true,
     * "9.5折" gives "9.5" and false.
     */
    private boolean isGameShowKeFuDialog() {
        // 展示客服信息对话框
        if (gameDiscountDataInfo != null && gameDiscountDataInfo.applyDiscount == 1) {
            Logger.e("KKKKKKK", "=======WanGameDiscountResponse====GameDiscountDataInfo====isGameShowKeFuDialog=");
            // 只有discountType=="VIP_DISCOUNT" 才有可能展示
            if (!TextUtils.isEmpty(gameDiscountDataInfo.discountType) && gameDiscountDataInfo.discountType.equals("VIP_DISCOUNT")) {
                String firstYouhui = gameDiscountDataInfo.rechargeFristDiscount;
                String xuYouHui = gameDiscountDataInfo.rechargeContinueDiscount;
                firstYouhui = TextUtils.isEmpty(firstYouhui) ? "" : firstYouhui.substring(0, firstYouhui.length() - 1);
                xuYouHui = TextUtils.isEmpty(xuYouHui) ? "" : xuYouHui.substring(0, xuYouHui.length() - 1);
                if ((!TextUtils.isEmpty(firstYouhui) && BigDecimalUtils.oneEqualTwo(firstYouhui, "10")) ||
                        (!TextUtils.isEmpty(xuYouHui) && BigDecimalUtils.oneEqualTwo(xuYouHui, "10"))) {
                    // 首充、续充如果有一个是10折，则展示客服
                    return true;
                }
            }
        }
        return false;
    }

    // 展示客服联系方式信息对话框
    private void showKeFu(Context context) {
        if (context == null) {
            return;
        }
        final ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        DialogB b = new DialogB(context);
        b.setOnDialogBListener(new DialogB.DialogBListener() {
            @Override
            public void onClickPosition(int which, String desc) {
                if (!TextUtils.isEmpty(desc)) {
                    cmb.setText(desc);
                    ToastUtil.getInstance().show(context, "已复制到剪切板");
                }
            }
        });
        b.show();
    }

    /**
     * Exactly one of the two icons is visible: the history arrow when the account field is empty,
     * the clear control when it has text.
     */
    private void dealExpandStatus(boolean flag) { // true:输入框为空
        im_expand.setVisibility(flag ? View.VISIBLE : View.GONE);
        im_delete.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    // 历史登录账号popup
    private void showHistoryAccountPop(List<String> accData) {
        if (accountPop == null) {
            accountPop = new HistoryAccountPop(this, new HistoryAccountPop.OnClickPositionListener() {
                @Override
                public void onClickPosition(int flag, String account) {
                    if (!TextUtils.isEmpty(account)) {
                        ed_gameCount.setText(account);
                    }
                    int length = ed_gameCount.getText().toString().trim().length();
                    ed_gameCount.setSelection(length);

                    dealExpandStatus(false);

                    accountPop.dismiss();
                }
            });
            accountPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    im_expand.setImageResource(R.drawable.ic_arrow_down_1);
                }
            });
        }
        // Shown below the account field, moved 8dp left and 6dp up.
        accountPop.showAsDropDown_(ed_gameCount, accData, -DensityUtil.dp2px(getApplicationContext(), 8), -DensityUtil.dp2px(getApplicationContext(), 6));
    }

    /**
     * Built once and reused; it is always anchored to tv_teach, even when tv_teach_ was tapped.
     */
    private void showTeachPop() {
        if (teachPop == null) {
            teachPop = new TeachRechargePopup(this);
        }
        teachPop.showPopup(tv_teach);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate, so events stop reaching this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
        // The loading indicator is left to the base activity's progress display.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
