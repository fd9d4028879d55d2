/*
 * Drives one-tap phone-number login. It wraps the verify SDK helper, shows the auth page set up by
 * a BaseUIConfig style, and turns the token the SDK returns into a login request through
 * LoginPresenter, acting as that presenter's view to store the outcome. sdkInit builds the shared
 * token listener, helper and page config. oneKeyLogin then configures the page and asks for a
 * token, and the listener sends success codes to doLoginRPC and listed failure codes to the check
 * listener. checkQuickAvailable reuses the same listener, so its outcome also arrives in
 * onTokenSuccess or onTokenFailed. onResponseLogin writes user data to shared preferences, posts
 * EventBus events and closes the auth page.
 */
package com.rallabex.wmenggame.Activity.login.quickLogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.rallabex.wmenggame.Activity.login.LoginContract;
import com.rallabex.wmenggame.Activity.login.LoginHelper;
import com.rallabex.wmenggame.Activity.login.LoginListManage;
import com.rallabex.wmenggame.Activity.login.LoginPresenter;
import com.rallabex.wmenggame.Activity.login.quickLogin.config.AuthPageConfig;
import com.rallabex.wmenggame.Activity.login.quickLogin.config.BaseUIConfig;
import com.rallabex.wmenggame.Activity.login.quickLogin.util.Constant;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.data.response.WanGetSmsCodeResponse;
import com.rallabex.wmenggame.data.response.WanLoginNextResponse;
import com.rallabex.wmenggame.data.response.WanLoginResponse;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.utils.ActivityUtil;
import com.rallabex.wmenggame.utils.Logger;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import org.simple.eventbus.EventBus;

public class QuickLoginManage implements LoginContract.view {
    /**
     * Tag used only by the Logger call in showLoading.
     */
    private static String TAG = "SSSSSSS";
    /**
     * Context from the constructor; onResponseLogin and showLoading use it, not the context passed
     * to the later calls.
     */
    private Context mContext;
    private UMVerifyHelper verifyHelper;
    private UMTokenResultListener mTokenResultListener;
    private AuthPageConfig mUIConfig;
    private LoginPresenter mPresenter;
    /**
     * Set by checkQuickAvailable and kept afterwards. The token listener calls it for
     * environment-check outcomes.
     */
    private OnCheckListener checkListener;
    /**
     * Dialog created in showLoading and dismissed in hideLoading; it stays null until showLoading
     * actually shows one.
     */
    private Dialog mProgress;

    /**
     * 通用的检测校验results回调来源, checkEnvAvailable
     */
    public interface OnCheckListener {
        void onResult(boolean result);
    }

    /**
     * Runs sdkInit right away, so the helper and page config exist before any other method is
     * called.
     */
    public QuickLoginManage(Context context) {
        this.mContext = context;
        sdkInit(context);
    }

    /**
     * Builds the token listener first, because the helper is created with it, and then builds the
     * page config around that helper. Each call replaces all three fields.
     */
    private void sdkInit(final Context context) {
        // A single listener serves both token requests from oneKeyLogin and environment checks
        // from checkQuickAvailable, and it branches on the result code.
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    UMTokenRet tokenRet = null;
                    tokenRet = UMTokenRet.fromJson(ret);
                    String resultCode = tokenRet.getCode();
                    // On code 600000 the token goes to doLoginRPC, then the page config is
                    // released. Code 600001 does nothing, and any other success code is ignored.
                    if ("600000".equals(resultCode)) {
                        String token = tokenRet.getToken();
                        doLoginRPC(context, token);
                        mUIConfig.release();
                    } else if ("600001".equals(resultCode)) {
                        // 步骤2：根据实际情况，是否要关闭授权页面
                    } else if ("600024".equals(resultCode)) {
                        // On code 600024 the listener gets true only when isBusinessCan also
                        // passes. If the business check fails, the listener is not called at all.
                        if (checkListener != null) {
                            if (isBusinessCan(context)) {
                                checkListener.onResult(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                try {
                    UMTokenRet tokenRet = null;
                    tokenRet = UMTokenRet.fromJson(ret);
                    String resultCode = tokenRet.getCode();
                    // Each listed failure code reports false to the check listener. Code 700000
                    // closes the auth page, and other codes only fall through to the release
                    // below.
                    if ("600002".equals(resultCode) ||
                            "600004".equals(resultCode) ||
                            "600005".equals(resultCode) ||
                            "600007".equals(resultCode) ||
                            "600008".equals(resultCode) ||
                            "600009".equals(resultCode) ||
                            "600010".equals(resultCode) ||
                            "600011".equals(resultCode) ||
                            "600012".equals(resultCode) ||
                            "600013".equals(resultCode) ||
                            "600014".equals(resultCode) ||
                            "600015".equals(resultCode) ||
                            "600017".equals(resultCode) ||
                            "600021".equals(resultCode) ||
                            "600023".equals(resultCode) ||
                            "600025".equals(resultCode) ||
                            "600026".equals(resultCode)) {
                        if (checkListener != null) {
                            checkListener.onResult(false);
                        }
                    } else if ("700000".equals(resultCode)) {
                        // 点击返回时关闭授权页
                        verifyHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so the page config is released for every failure callback,
                // including a reply that fails to parse.
                mUIConfig.release();
            }
        };
        // The helper is bound to this listener. The secret set next must be in place before the
        // helper checks the environment or requests a token.
        verifyHelper = UMVerifyHelper.getInstance(context, mTokenResultListener);
        verifyHelper.setAuthSDKInfo(WanConstant.UMENG_Secret_Quick_Login);
        // Always builds the full-screen portrait style. The context must be a BaseActivity, or the
        // cast throws; in the constructor that exception propagates, and in oneKeyLogin it is
        // swallowed.
        mUIConfig = BaseUIConfig.init(Constant.UI_TYPE.FULL_PORT, (BaseActivity) context, verifyHelper);
    }

    /**
     * Order matters here. The page must be configured before the token request, and mPresenter
     * must exist before the listener's success path calls doLoginRPC.
     */
    public void oneKeyLogin(final Context context) {
        if (context == null) {
            return;
        }
        try {
            // Rebuilds the listener, helper and page config, so the page is configured on the same
            // helper that then requests the token.
            sdkInit(context);
            mUIConfig.configAuthPage();
            // The presenter receives this object as its view, so its login results come back to
            // onResponseLogin below.
            mPresenter = new LoginPresenter(QuickLoginManage.this, context);
            // Asks for a login token with a 5000 ms timeout, and the result arrives in
            // mTokenResultListener. Any exception in these steps is silently dropped.
            verifyHelper.getLoginToken(context, 5000);
        } catch (Exception es) {
        }
    }

    /**
     * The SDK token is passed as the last argument of doLogin, and the three leading arguments are
     * empty strings.
     */
    private void doLoginRPC(Context context, String uuid) {
        if (context == null) {
            return;
        }
        try {
            // Counts this attempt toward today's quick-login total before the request is sent, so
            // a failed request still uses up one attempt.
            LoginHelper.addTodayQuickLoginTimes(context);
            mPresenter.doLogin("", "", "", uuid);
        } catch (Exception es) {
        }
    }

    /**
     * Both conditions must hold: the device ID passes LoginListManage's check, and LoginHelper
     * still allows a quick login today.
     */
    public boolean isBusinessCan(Context context) {
        String deviceID = DeviceIdHelper.getInstance().getDeviceID(context);
        boolean isDeviceValid = LoginListManage.getInstance().isDeviceValid(context, deviceID);
        boolean canQuickLoginToday = LoginHelper.isTodayCanQuickLogin(context);
        return isDeviceValid && canQuickLoginToday;
    }

    /**
     * 检测一键登录环境是否可用，结果通过OnCheckListener回调
     *
     * @param context
     * @param listener
     */
    public void checkQuickAvailable(final Context context, OnCheckListener listener) {
        if (context == null) {
            return;
        }
        // A null listener leaves any earlier listener in place, so results still reach the
        // previous caller.
        if (null != listener) {
            this.checkListener = listener;
        }
        // Builds the helper only when it is missing. A helper already set up by the constructor or
        // oneKeyLogin is reused.
        if (null == verifyHelper) {
            sdkInit(context);
        }
        // The result comes back through mTokenResultListener, as code 600024 in onTokenSuccess or
        // one of the listed codes in onTokenFailed.
        verifyHelper.checkEnvAvailable(2);
    }

    /**
     * 加速授权页拉起
     *
     * @param context
     */
    public void accelerateLogin(final Context context) {
        // Defaults the pre-fetch timeout to 3600000 ms, which is 60 minutes.
        accelerateLogin(context, 3600000);
    }

    /**
     * @param context
     * @param timeout 超时时间（毫秒）
     */
    public void accelerateLogin(final Context context, int timeout) {
        if (context == null) {
            return;
        }
        if (null == verifyHelper) {
            sdkInit(context);
        }
        // Pre-fetches the auth page so a later token request can open it faster. Both callbacks
        // are empty, so the outcome is ignored.
        verifyHelper.accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
            }

        });
    }

    @Override
    public void onResponseSmsCode(String tag, WanGetSmsCodeResponse response) {

    }

    @Override
    public void onResponseLogin(String tag, WanLoginResponse response) {
        // Without the stored context no preferences can be written, and the auth page is also left
        // open.
        if (mContext == null) {
            return;
        }
        WanSharedPrefUtil mSHPUtil = new WanSharedPrefUtil(mContext);
        // Only a non-null response with code 200 stores anything. Any other response skips
        // straight to closing the auth page.
        if (response != null && response.getCode() == 200) {
            mSHPUtil.setValue(WanSharedPrefUtil.KEY_UUID, response.getData().getUuid());
            Gson gson = new Gson();
            // The full login data is serialized with Gson and stored as the login bean.
            String customerInfo = gson.toJson(response.getData());
            WanCommonSharedPUtil.getInstance(mContext).setLoginBean(customerInfo);
            // An empty amount is stored as "0.00" and an empty phone as "", so readers never see a
            // missing value.
            WanCommonSharedPUtil.getInstance(mContext).setValue(WanConstant.SPKEY_MyBanlance,
                    TextUtils.isEmpty(response.getData().getAmount()) ? "0.00" : response.getData().getAmount());
            WanCommonSharedPUtil.getInstance(mContext).setValue(WanConstant.SPKEY_User_Phone,
                    TextUtils.isEmpty(response.getData().getPhone()) ? "" : response.getData().getPhone());
            // The VIP level is written only when it is non-empty, so an earlier stored level
            // survives a reply without one.
            if (!TextUtils.isEmpty(response.getData().getVipLevel())) {
                mSHPUtil.setValue(WanConstant.SPKEY_VipLevel,
                        String.valueOf(response.getData().getVipLevel()));
            }
            // Subscribers tagged "LoginSuccess" get an empty string, and this happens before the
            // coupon event.
            EventBus.getDefault().post("", "LoginSuccess");
            //登录成功后获赠的优惠券的弹窗页面
            if (response.getData() != null && response.getData().getIsShow() == 1) {
                com.alibaba.fastjson.JSONObject jsonObject2 = new com.alibaba.fastjson.JSONObject();
                jsonObject2.put("couponName", response.getData().getCouponName());
                jsonObject2.put("enableAmount", response.getData().getEnableAmount());
                jsonObject2.put("couponAmount", response.getData().getCouponAmount());
                jsonObject2.put("classify", response.getData().getClassify());
                EventBus.getDefault().post(jsonObject2, "RegisterCoupon");
            }
        }
        // Closes the auth page whether or not the login succeeded.
        if (verifyHelper != null) {
            verifyHelper.quitLoginPage();
        }
    }

    @Override
    public void onResponseNext(String tag, WanLoginNextResponse response) {

    }

    @Override
    public void showLoading() {
        if (mContext == null) {
            return;
        }
        try {
            // A dialog is shown only when the context is an Activity that is neither finishing nor
            // destroyed. Otherwise mProgress keeps its old value.
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                mProgress = ActivityUtil.createLoadingDialog2(mContext);
                mProgress.show();
            }
        } catch (Exception ss) {
            Logger.e(TAG, "=====Exception=" + ss.toString());
        }
    }

    /**
     * Has no effect when showLoading never created a dialog.
     */
    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}
