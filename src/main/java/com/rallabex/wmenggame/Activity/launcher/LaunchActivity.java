/*
 * Shows the splash layout, then sends the user either through a privacy consent dialog or straight
 * on to MainActivity, each after a one-second delay posted on one shared Handler. Third-party SDK
 * setup in doApplicationInit runs only once consent exists: at once when the stored flag is
 * already true, or when the user taps agree, before the flag is saved. Part of that setup runs on
 * the main thread and the rest on a new background thread. onDestroy clears the Handler so delayed
 * steps do not run after the Activity is gone.
 */
package com.rallabex.wmenggame.Activity.launcher;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.neo.biz.ad.tencentApi.GDActionApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.rallabex.wmenggame.MainActivity;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.ui.PrivacyDialog;
import com.rallabex.wmenggame.utils.AppUtil;
import com.rallabex.wmenggame.utils.ByteDanceUtil;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class LaunchActivity extends BaseActivity {

    private Bitmap bitmap_ad;
    private ImageView im_ad;
    private AlertDialog privacyDialog;
    /**
     * Shared by both delayed posts in onCreate; created during construction on the main thread, so
     * the delayed runnables run there too, and onDestroy drops any still pending.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 and 27 the requested orientation is left unchanged; every other level is
        // locked to portrait, and this happens before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {//8.0、8.1 上不固定屏幕方向
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Defaults to false, so a fresh install or cleared preferences always goes through the
        // consent dialog.
        boolean is_Agree_Privacy = WanCommonSharedPUtil.getInstance(this).getValue(WanConstant.SPKEY_Agree_Privacy, false);
        StatusBarUtil.setStatusColor(this, this.getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), false);
        if (!is_Agree_Privacy) {
            // PrivacyHelper colours and links the fixed character ranges 25 to 30 and 32 to 37 of
            // this text, which here are the two bracketed agreement titles; editing the opening
            // sentence shifts those ranges off target.
            SpannableStringBuilder spanStr = PrivacyHelper.getInstance(LaunchActivity.this).getSpanStr("为了更好地保护您的隐私和个人信息安全，请您仔细阅读《服务协议》和《隐私政策》。点击“同意并进入”按钮代表您已同意前述协议及以下约定。\n" +
                    "1、申请存储权限，用于游戏下载与相关文件缓存。\n" +
                    "2、申请手机权限，用于获取设备信息，从而提升产品体验、保障账号安全。\n" +
                    "APP类型：网络游戏类。\n" +
                    "基本业务功能：提供游戏下载。\n" +
                    "必要个人信息范围：注册用户的手机号。");
            privacyDialog = new PrivacyDialog().createDialog(this, spanStr, new PrivacyDialog.OnClickPositionListener() {
                @Override
                public void clickPosition(int position) {
                    // Position 1 is the agree button: SDKs are started first, then the consent
                    // flag is stored so later launches skip the dialog. Any other position only
                    // finishes this Activity without saving, so the dialog returns on the next
                    // launch.
                    if (position == 1) {
                        doApplicationInit();
                        WanCommonSharedPUtil.getInstance(LaunchActivity.this).setValue(WanConstant.SPKEY_Agree_Privacy, true);
                        startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            });
            // Shown after one second rather than at once; if the Activity is destroyed first,
            // onDestroy removes this runnable and the dialog never appears.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    privacyDialog.show();
                }
            }, 1000);
        } else {
            // Consent was given on an earlier launch, so init runs at once and only the navigation
            // waits one second.
            doApplicationInit();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Channel checks decide which ad-attribution SDKs start; the device-ID helper always starts on
     * the calling thread, while native loading and the remaining social and analytics setup move
     * to a new thread so onCreate and the dialog callback return without waiting for them.
     */
    private void doApplicationInit() {
        if (ByteDanceUtil.isAdChannel(this.getApplicationContext())){
            initByteDance();
        }
        if (GDActionApi.isAdChannel(this.getApplicationContext())){
            //只初始化广点通
            GDActionApi.init(this.getApplicationContext());
        }
        //初始化设备ID组件
        DeviceIdHelper.getInstance().init(this.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loaded only when the device is not detected as an emulator, and before the SDK
                // calls below in the same thread.
                if (!EmulatorHelper.isEmulator(getApplicationContext())) {
                    System.loadLibrary("msaoaidsec");
                }
                String umeng_appkey = AppUtil.getMetaData(LaunchActivity.this.getApplicationContext(), "UMENG_APPKEY");
                IWXAPI msgApi = WXAPIFactory.createWXAPI(LaunchActivity.this.getApplicationContext(), null);
                msgApi.registerApp(WanConstant.WX_AppID);
                // UMConfigure.init is called twice: first with the app key read from manifest
                // meta-data and the "umeng" channel, then through the overload that takes no key.
                UMConfigure.init(getApplicationContext(), umeng_appkey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                //初始化组件化基础库, 同步调用
                UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, "");
                //微信设置，授权动作
                PlatformConfig.setWeixin(WanConstant.WX_AppID, WanConstant.WX_AppSecret);
                //第三方FileProvider适配
                PlatformConfig.setWXFileProvider(WanConstant.ApplicationID + ".fileProvider");
                //QQ设置，授权动作
                PlatformConfig.setQQZone(WanConstant.QQ_AppID, WanConstant.QQ_AppSecret);
                // QQ and WeChat share the same FileProvider authority, the application ID plus
                // ".fileProvider", which has to match the provider authority declared for the app.
                PlatformConfig.setQQFileProvider(WanConstant.ApplicationID + ".fileProvider");
                //告知QQ SDK用户已授权
                Tencent.setIsPermissionGranted(true);
            }
        }).start();
    }

    /**
     * 初始化字节跳动
     */
    private void initByteDance() {
        // 初始化 InitConfig，将config赋值applog和convert
        final InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", "douyin");
        // Every setter on this config has to run before AppLog.init at the end;
        // setEncryptAndCompress is a static call on AppLog, not a setting on this config.
        config.setUriConfig(0);
        //关闭自动埋点
        config.setAutoTrackEnabled(false);
        //关闭加密和压缩
        AppLog.setEncryptAndCompress(false);
        config.setEnablePlay(true);
        config.setOaidEnabled(true);//采集oaid
        config.setMacEnable(true);//采集mac
        config.setImeiEnable(true);//采集imei
        config.setAndroidIdEnabled(true);//采集AndroidID
        config.setIccIdEnabled(true);//采集电话卡
        config.setSerialNumberEnable(true);//采集序列号
        config.setOperatorInfoEnabled(true);//采集运营商信息
        config.setGaidEnabled(true);//采集gaid
        //关闭日志
        config.setLogEnable(false);
        // BDConvert is started before AppLog.init, using this Activity as its context.
        BDConvert.getInstance().init(this);
        //sdk初始化
        AppLog.init(this, config);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false for Back without calling super, so the default back handling in
        // Activity.onKeyDown is skipped for this key; other keys go through normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable on this Handler, so neither the delayed
        // dialog nor the delayed navigation fires after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
