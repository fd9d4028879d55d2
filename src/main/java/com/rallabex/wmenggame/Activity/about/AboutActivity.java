/*
 * Shows the app's About screen: app name and version, an update check, in-app web pages for the
 * agreements and lists, feedback, logout, and redeeming a coupon code. onCreate sets the layout
 * and calls initView. initView binds the views, sizes the status bar spacer, builds the update
 * manager and decides whether the logout row is visible, then calls initListener to wire every row
 * through NoDoubleClickListener. Logout and coupon redemption both return at once when no user is
 * logged in. A successful redemption hands the coupon to showCoupon, which can lead to a quick
 * recharge.
 */
package com.rallabex.wmenggame.Activity.about;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallabex.wmenggame.Activity.couponList.ExchangeCouponHelper;
import com.rallabex.wmenggame.Activity.feedBack.FeedBackActivity;
import com.rallabex.wmenggame.Activity.login.LoginHelper;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.Activity.web.CommonWebActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.base.BaseDialog;
import com.rallabex.wmenggame.data.CouponBean;
import com.rallabex.wmenggame.data.response.WanExchangeCouponResponse;
import com.rallabex.wmenggame.dragRecyclerView.FunctionUtil;
import com.rallabex.wmenggame.ui.BenefitDialog;
import com.rallabex.wmenggame.ui.ExchangeCouponDialog;
import com.rallabex.wmenggame.update.UpdateAppBean;
import com.rallabex.wmenggame.update.UpdateAppManager;
import com.rallabex.wmenggame.update.UpdateCallback;
import com.rallabex.wmenggame.update.http.UpdateAppHttpUtil;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.ToastUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import org.simple.eventbus.EventBus;

public class AboutActivity extends BaseActivity  {
    private View v_status_bar;
    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_version;
    private ImageView imCheckUpdate;

    private LinearLayout ll_secret;
    private LinearLayout ll_service;
    private LinearLayout llInfo;
    private LinearLayout llSDK;
    private LinearLayout ll_feedback;
    private LinearLayout ll_logout;
    private LinearLayout ll_exchange_coupon;


    //APP版本更新管理
    private UpdateAppManager updateAppManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 8.0系统不能设置为强制竖屏
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            // Only API levels 26 and 27 skip this lock, so API 25 or 28 is forced to portrait
            // while API 27 keeps whatever orientation it would otherwise have. The request is made
            // before super.onCreate and setContentView.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initView must run after setContentView, since every findViewById in it reads the layout
        // just set.
        initView();
    }

    private void initView(){
        v_status_bar = findViewById(R.id.v_status_bar);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_version = findViewById(R.id.tv_version);

        imCheckUpdate = findViewById(R.id.imCheckUpdate);
        ll_secret = findViewById(R.id.ll_secret);
        ll_service = findViewById(R.id.ll_service);
        llInfo = findViewById(R.id.llInfo);
        llSDK = findViewById(R.id.llSDK);
        ll_feedback = findViewById(R.id.ll_feedback);
        ll_logout = findViewById(R.id.ll_logout);
        ll_exchange_coupon = findViewById(R.id.ll_exchange_coupon);
        StatusBarUtil.setStatusColor(this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);

        // The top spacer takes the exact status bar height, so with the status bar colored
        // transparent the page content starts below the system bar rather than under it.
        int statusBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = v_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        v_status_bar.setLayoutParams(layoutParams);
        v_status_bar.setVisibility(View.VISIBLE);

        tv_name.setText(R.string.name_one);
        // The version name gets a "V" prefix, so a version name of 2.1.0 shows as V2.1.0.
        tv_version.setText("V" + WindowUtil.getAppVName(this));

        // One update manager is built per screen, bound to this activity and given a primary parse
        // URL, a second parse URL and the HTTP helper; the check-update button is its only user
        // here.
        updateAppManager = new UpdateAppManager.Builder()
                .setActivity(this)
                .setUpdateUrl(WanConstant.UPGRADE_PARSE_URL)
                .setUpdateUrlBak(WanConstant.UPGRADE_PARSE_URL_Second)
                .setHttpManager(new UpdateAppHttpUtil())
                .build();

        // The logout row is shown only for a logged-in user whose count from
        // getTodayQuitLoginTimes is still below MAX_QuitLogin_Times. A count at or above the
        // limit, or no login, hides it. Confirming logout stores the limit itself as the count, so
        // the row stays hidden on later visits for as long as that stored count is returned.
        if (LoginManage.getInstance().isLogin(this)) {
            int todayQuitLoginTimes = LoginHelper.getTodayQuitLoginTimes(this);
            ll_logout.setVisibility(todayQuitLoginTimes >= WanConstant.MAX_QuitLogin_Times ? View.GONE : View.VISIBLE);
        }else {
            ll_logout.setVisibility(View.GONE);
        }

        initListener();

    }

    private void initListener(){
        imCheckUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(updateAppManager == null){
                    return;
                }
                updateAppManager.checkNewApp(new UpdateCallback() {
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        super.hasNewApp(updateApp, updateAppManager);
                    }

                    // The error text is ignored and a toast says the app is already the latest
                    // version; hasNewApp above leaves a found update to UpdateCallback's own
                    // handling.
                    @Override
                    protected void noNewApp(String error) {
                        ToastUtil.getInstance().show(AboutActivity.this,"当前已是最新版本");
                    }
                });
            }
        });

        ll_secret.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The four web rows differ only in the page address passed to CommonWebActivity as
                // the "URL" extra.
                Intent intent = new Intent(AboutActivity.this, CommonWebActivity.class);
                intent.putExtra("URL", "https://site.example/privacyAgreement");
                startActivity(intent);
            }
        });

        ll_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(AboutActivity.this, CommonWebActivity.class);
                intent.putExtra("URL", "https://site.example/serviceAgreement");
                startActivity(intent);
            }
        });

        llInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(AboutActivity.this, CommonWebActivity.class);
                intent.putExtra("URL", "https://site.example/personal");
                startActivity(intent);
            }
        });

        llSDK.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(AboutActivity.this, CommonWebActivity.class);
                intent.putExtra("URL", "https://site.example/sdklist");
                startActivity(intent);
            }
        });

        ll_feedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(AboutActivity.this, FeedBackActivity.class);
                intent.putExtra("FromTag", "01");
                startActivity(intent);
            }
        });

        ll_logout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Both this row and the coupon row check login again on click, so a click after
                // the session has ended does nothing.
                if (!LoginManage.getInstance().isLogin(AboutActivity.this)) {
                    return;
                }

                // Logout happens only after confirming in a two-button dialog; the left button
                // just dismisses it.
                BaseDialog.Builder builder = new BaseDialog.Builder(AboutActivity.this);
                builder.setTitle(R.string.title_tips)
                        .setContent("您确定退出登录吗？")
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setRightButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order matters. The quit count is raised to the limit first, so the
                        // row is hidden from now on. The session then ends, and "LogoutSuccess" is
                        // posted with an empty payload, so subscribers see an already logged-out
                        // user. The dialog closes last, just before the activity finishes.
                        LoginHelper.setTodayQuitLoginTimes(AboutActivity.this, WanConstant.MAX_QuitLogin_Times);
                        LoginManage.getInstance().doLogout(AboutActivity.this);
                        EventBus.getDefault().post("", "LogoutSuccess");
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.create().show();
            }
        });

        ll_exchange_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!LoginManage.getInstance().isLogin(AboutActivity.this)) {
                    return;
                }
                // The dialog gets an empty second argument and cannot be closed by touching
                // outside it.
                ExchangeCouponDialog dialog = new ExchangeCouponDialog(AboutActivity.this,"");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnInputCallBackListener(new ExchangeCouponDialog.OnInputCallBackListener() {
                    @Override
                    public void onInput(String val1, String val2) {
                        // Only the second input value is used as the coupon code; an empty one is
                        // ignored and the dialog stays open.
                        if(TextUtils.isEmpty(val2)){
                            return;
                        }
                        new ExchangeCouponHelper().exchangeCoupon(AboutActivity.this, val2, new ExchangeCouponHelper.OnExchangeListener() {
                            @Override
                            public void onResponse(String status, WanExchangeCouponResponse response) {
                                // The status must equal "success" exactly. Any other value toasts
                                // the server's message and leaves the input dialog open, so
                                // another code can be tried. On success the redeemed coupon is
                                // shown before the input dialog is dismissed.
                                if (status.equals("success")) {
                                    showCoupon(response.getData());
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.getInstance().show(AboutActivity.this,response.getMsg());
                                }
                            }
                        });
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * The title is built from the minimum spend, so an enable amount of "50" gives 满50元使用, usable
     * on orders of 50 yuan or more. The amount and classify values are passed through unchanged.
     */
    private void showCoupon(CouponBean bean){
        String lowestOffsetMoney = bean.getEnableAmount();
        String content = bean.getAmount();
        String classify = bean.getClassify();
        String coupontitle = "满" + lowestOffsetMoney + "元使用";
        BenefitDialog dialog = new BenefitDialog(AboutActivity.this,classify,content, coupontitle, "");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickPositionListener(new BenefitDialog.ClickPositionListener() {
            @Override
            public void clickPosition(int position) {
                // Only position 1 starts a quick recharge; any other position does nothing here.
                if(position == 1){
                    FunctionUtil.doQuickRecharge(AboutActivity.this);
                }
            }
        });
        dialog.show();
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
