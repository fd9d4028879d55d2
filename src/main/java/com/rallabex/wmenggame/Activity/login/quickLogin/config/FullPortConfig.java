/*
 * Full-screen portrait auth-page style. configAuthPage installs a click listener for the SDK's
 * built-in controls and adds a custom "switch to code login" view that hands off to the regular
 * login flow. It then applies a fixed layout of logo, number, slogan, login button, privacy terms
 * and privacy confirmation dialog. It must run before the helper requests a token so these
 * settings apply to the page shown.
 */
package com.rallabex.wmenggame.Activity.login.quickLogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.rallabex.wmenggame.Activity.login.LoginManage;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.WanConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        // The listener handles clicks on the SDK's own controls, as opposed to the custom switch
        // view registered below.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                Logger.i(TAG, "======FullPortConfig==onClick=code=" + code + "==&jsonString=" + jsonObj);
                try {
                    // The JSON is parsed before the switch, so malformed data for any code is
                    // caught and logged, and no branch runs.
                    JSONObject jsonObject = new JSONObject(jsonObj);
                    switch (code) {
                        // Code 700000 closes the auth page, and the other listed codes are only
                        // logged.
                        case "700000":
                            Log.e(TAG, "点击了授权页默认返回按钮");
                            mAuthHelper.quitLoginPage();
                            break;
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            boolean isChecked = jsonObject.getBoolean("isChecked");
                            break;
                        case "700003":
                            Log.e(TAG, "checkbox状态变为" + jsonObject.getBoolean("isChecked"));
                            break;
                        case "700004":
                            Log.e(TAG, "点击协议，name: " + jsonObject.getString("name") + ", url: " + jsonObject.getString("url"));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "======FullPortConfig==JSONException=" + e.toString());
                } catch (Exception e) {
                    Logger.e(TAG, "======FullPortConfig==Exception=" + e.toString());
                }
            }
        });
        // Earlier registrations are cleared first, so repeated calls do not stack duplicate switch
        // views.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // The 280 dp offset puts the switch link below the login button, which spans 210 to 250
        // dp.
        View switchView = initSwitchView(280);
        UMAuthRegisterViewConfig switchConfig = new UMAuthRegisterViewConfig.Builder()
                .setView(switchView)
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Opens the regular login flow first and then closes the auth page.
                        LoginManage.getInstance().goToLogin(context, true);
                        mAuthHelper.quitLoginPage();
                    }
                })
                .build();
        // The view is registered under the key "switch_msg"; BaseUIConfig.release removes it
        // again.
        mAuthHelper.addAuthRegistViewConfig("switch_msg", switchConfig);

        // On API level 26 (Android O) the page follows the activity behind it; on every other
        // level it uses sensor portrait.
        int mOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The vertical layout in dp runs as follows: the 85 dp logo starts at 30 and ends at 115,
        // the number sits at 140, the slogan at 180, and the 40 dp login button spans 210 to 250.
        // Image and animation settings are given as resource names rather than IDs. The privacy
        // box starts unchecked, and a 320 by 240 confirmation dialog is enabled that a tap on the
        // mask cannot dismiss.
        mAuthHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setScreenOrientation(mOrientation)
                .setSwitchAccHidden(true)  // 隐藏默认切换其他登录方式按钮
                .setLogBtnToastHidden(true) // 隐藏默认toast
                .setStatusBarColor(0)
                .setNavColor(Color.parseColor("#ffffff"))
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setLightColor(true)
                .setNavText("")
                .setNavTextColor(Color.parseColor("#ffffff"))
                .setNavReturnImgPath("ic_black_back_one")
                .setWebNavTextSize(16)
                .setWebNavReturnImgPath("ic_black_back_one")
                .setWebViewStatusBarColor(Color.parseColor("#ffffff"))
                .setWebNavColor(Color.parseColor("#ffffff"))
                .setWebNavTextColor(Color.parseColor("#333333"))
                .setLogoHeight(85)     // 单位 dp
                .setLogoWidth(85)       // 单位 dp
                .setLogoImgPath("ic_default_avatar") //应用logo
                .setLogoOffsetY(30)                             // 单位 dp
                .setLogoScaleType(ImageView.ScaleType.FIT_XY)   // 设置 logo 图片缩放样式
                .setNumberSize(24)                              // 单位 sp
                .setNumFieldOffsetY(140)                        // 单位 dp
                .setSloganTextSize(12)                          // 单位 sp
                .setSloganOffsetY(180)                          // 单位 dp
                .setLogBtnText("本机号码一键登录")//登录按钮文字
                .setLogBtnTextColor(Color.parseColor("#ffffff"))
                .setLogBtnBackgroundPath("selector_quick_login_one") //登录按钮图片
                .setLogBtnHeight(40)                            // 单位 dp
                .setLogBtnOffsetY(210)                          // 单位 dp
                .setAppPrivacyOne("《服务协议》", WanConstant.ServiceAgreement)
                .setAppPrivacyTwo("《隐私协议》", WanConstant.PrivacyAgreement)
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#ff7a3e"))
                .setPrivacyState(false)                         // 设置隐私条款默认勾选框
                .setPrivacyBefore("我已阅读并同意")             // 自定义隐私条款前部分文字
                .setVendorPrivacyPrefix("《")                   // 自定义隐私条款运营商协议包裹符号
                .setVendorPrivacySuffix("》")                   // 自定义隐私条款运营商协议包裹符号
                .setUncheckedImgPath("ic_status_five")//协议未勾选
                .setCheckedImgPath("ic_status_ok_quick_login")
                .setPrivacyAlertIsNeedShow(true) // 自定义隐私协议弹窗二次确认是否需要显示
                .setPrivacyAlertMaskAlpha(0.5f)                 // 自定义隐私协议弹窗蒙层透明度
                .setPrivacyAlertCornerRadiusArray(new int[]{16, 16, 16, 16})    // 自定义隐私协议弹窗圆角0 左上,1 右上,2 右下,3 左下
                .setPrivacyAlertWidth(320)                      // 自定义隐私协议弹窗宽度
                .setPrivacyAlertHeight(240)                     // 自定义隐私协议弹窗高度
                .setPrivacyAlertTitleOffsetY(25)                // 自定义隐私协议弹窗title下移位移距离
                .setPrivacyAlertTitleColor(Color.parseColor("#000000"))         // 自定义隐私协议弹窗title字体颜色
                .setPrivacyAlertTitleTextSize(17)                   // 自定义隐私协议弹窗title文字大小
                .setPrivacyAlertContentTextSize(14)             // 自定义隐私协议弹窗协议文字大小
                .setPrivacyAlertContentColor(mContext.getResources().getColor(R.color.color_first))      // 自定义隐私协议弹窗协议文字颜色
                .setPrivacyAlertContentBaseColor(Color.parseColor("#999999"))   // 自定义隐私协议弹窗协议文字底层颜色
                .setPrivacyAlertContentHorizontalMargin(20)     // 自定义隐私协议弹窗协议文字左右边距
                .setPrivacyAlertContentVerticalMargin(20)       // 自定义隐私协议弹窗协议文字上下边距
                .setPrivacyAlertBtnBackgroundImgPath("selector_quick_login_one")       // 自定义隐私协议弹窗按钮背景
                .setPrivacyAlertBtnWidth(240)                   // 自定义隐私协议弹窗按钮宽度
                .setPrivacyAlertBtnHeight(50)                   // 自定义隐私协议弹窗按钮高度
                .setPrivacyAlertBtnTextSize(17)                // 自定义隐私协议弹窗按钮文字大小
                .setPrivacyAlertBtnTextColor(Color.parseColor("#ffffff"))       // 自定义隐私协议弹窗按钮文字颜色
                .setTapPrivacyAlertMaskCloseAlert(false)        // 点击蒙层是否可以关闭隐私协议弹出框
                .setPrivacyAlertCloseImagPath("ic_delete_one")
                .setPrivacyAlertCloseImgWidth(15)               // 自定义隐私协议弹窗close图片宽度
                .setPrivacyAlertCloseImgHeight(15)              // 自定义隐私协议弹窗close图片高度
                .setAuthPageActIn("in_activity", "h5_slide_in_right")
                .setAuthPageActOut("out_activity", "h5_slide_out_right")
                .setPageBackgroundPath("page_background_color")
                .create());
    }
}
