/*
 * Routes a logged-out user into login and clears session state on logout. goToLogin does nothing
 * when a UUID is already stored; otherwise it starts the network IP lookup, then either tries
 * one-key quick login on real devices or goes straight to a server check of whether a picture code
 * is needed. That check ends by starting LoginActivity with two boolean extras, keyed by
 * ShowPicCode and QuickLoginAvailable. Being logged in means only that a non-empty UUID is stored
 * in WanSharedPrefUtil, which dealStateAfterLogout blanks along with cached user data.
 */
package com.rallabex.wmenggame.Activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rallabex.wmenggame.Activity.login.quickLogin.QuickLoginManage;
import com.rallabex.wmenggame.data.response.WanCheckPicCodeResponse;
import com.rallabex.wmenggame.http.ApiProvide;
import com.rallabex.wmenggame.proxy.DeviceIdHelper;
import com.rallabex.wmenggame.utils.EmulatorHelper;
import com.rallabex.wmenggame.utils.NetIPManage;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginManage {

    private static LoginManage loginManage = null;
    /**
     * Intent extra keys that goLoginActivity uses for the picture-code and quick-login flags.
     */
    public static String ShowPicCode = "ShowPicCode";
    public static String QuickLoginAvailable = "QuickLoginAvailable";

    public static LoginManage getInstance() {
        if (loginManage == null) {
            synchronized (LoginManage.class) {
                if (loginManage == null) {
                    loginManage = new LoginManage();
                }
            }
        }
        return loginManage;
    }

    public void goToLogin(Context context)
    {
        if (context==null)
            return;
        // The IP lookup is started before either route is taken; emulators skip quick login and
        // open the login screen with quick login marked unavailable.
        if (!isLogin(context)) {
            requestBusinessAbout(context);
            //模拟器用短信登录
            boolean isEmulator = EmulatorHelper.isEmulator(context);
            if (isEmulator){
                goCheckLogin(context,false);
            }
            else
                goQuickLogin(context);
        }
    }

    //不走一键登录，直接进入登录界面
    public void goToLogin(Context context,boolean isQuickLoginAvailable)
    {
        // Skips quick login entirely; the flag is only forwarded to LoginActivity through the
        // intent.
        if (context==null)
            return;
        if (!isLogin(context)) {
            requestBusinessAbout(context);
            goCheckLogin(context,isQuickLoginAvailable);
        }
    }

    private void goQuickLogin(Context context)
    {
        if (context==null)
            return;
        QuickLoginManage quickLoginManage = new QuickLoginManage(context);
        // The availability check answers through a callback; if quick login is unavailable the
        // user falls back to the picture-code check with quick login marked unavailable.
        quickLoginManage.checkQuickAvailable(context, new QuickLoginManage.OnCheckListener() {
            @Override
            public void onResult(boolean iSQuickAvailable) {
                if (iSQuickAvailable){
                    quickLoginManage.oneKeyLogin(context);
                }
                else {
                    goCheckLogin(context,false);
                }
            }
        });
    }

    private void goLoginActivity(Context context, boolean showPicCode,boolean isQuickAvailable)
    {
        if (context==null)
            return;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(QuickLoginAvailable,isQuickAvailable);
        intent.putExtra(ShowPicCode,showPicCode);
        context.startActivity(intent);
    }

    private void goCheckLogin(Context context,boolean isQuickAvailable)
    {
        if (context==null)
            return;
        // The device ID is taken from the application context and sent to the server, which
        // decides per device whether a picture code is required.
        String deviceID= DeviceIdHelper.getInstance().getDeviceID(context.getApplicationContext());
        goCheckLogin2(context,deviceID,isQuickAvailable);
    }

    private void goCheckLogin2(Context context, String deviceID,boolean isQuickAvailable) {
        if (context==null)
            return;

        // Asks the server whether this device must solve a picture code before the screen opens.
        // The screen is started only after the answer arrives, or after the request fails.
        ApiProvide.objApi().doCheckPicCode(deviceID,WanConstant.API_PARAM_WM)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WanCheckPicCodeResponse>(){

                    @Override
                    public void onSubscribe(Disposable d)
                    {}

                    @Override
                    public void onNext(WanCheckPicCodeResponse wanCheckPicCodeResponse) {
                        // Code 200 with picCodeStatus 1 shows the picture code and 200 with 0
                        // hides it; any other code, a null response or a request error shows it.
                        if (wanCheckPicCodeResponse!=null && wanCheckPicCodeResponse.code==200) {
                            boolean isShowCode = wanCheckPicCodeResponse.data.picCodeStatus==1;//后台值为1需要验证码，值为0不需要验证码
                            goLoginActivity(context,isShowCode,isQuickAvailable);
                        }
                        else
                        {
                            //判断不了是否需要验证码，那么显示图形验证码
                            goLoginActivity(context,true,isQuickAvailable);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //判断不了是否需要验证码，那么显示图形验证码
                        goLoginActivity(context,true,isQuickAvailable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestBusinessAbout(Context context)
    {
        if (context==null)
            return;
        // Starts the IP fetch whose result LoginPresenter.doLogin later reads through
        // getNetIPAddress as its fallback IP.
        NetIPManage.getInstance().requestNetIPAddress(context);
    }



    //--------------------------------------------------登出具体需要处理的逻辑--------------------------------------------------
    public void doLogout(Context context)
    {
        //清除本地缓存
        dealStateAfterLogout(context);
    }

    /**
     * Blanking the UUID is what makes isLogin return false afterwards; the balance resets to
     * "0.00", VIP level to "0", and phone, login bean and recharge time are cleared. VIP level is
     * written through WanSharedPrefUtil while the others go through WanCommonSharedPUtil.
     */
    public void dealStateAfterLogout(Context context) {
        //清空UUID，达到登出
        WanSharedPrefUtil sp = new WanSharedPrefUtil(context);
        sp.setValue(WanSharedPrefUtil.KEY_UUID,"");
        //登录用户信息
        WanCommonSharedPUtil.getInstance(context).setLoginBean("");
        //余额
        WanCommonSharedPUtil.getInstance(context).setValue(WanConstant.SPKEY_MyBanlance,"0.00");
        //手机号
        WanCommonSharedPUtil.getInstance(context).setValue(WanConstant.SPKEY_User_Phone,"");
        //Vip等级
        sp.setValue(WanConstant.SPKEY_VipLevel, "0");
        //删除充值时间
        WanCommonSharedPUtil.getInstance(context).setDeleteRechargeTime("");
    }
    /**
     * Empty hook; no state is changed after login here.
     */
    public void dealStateAfterLogin() {}

    //用户是否已登录
    public boolean isLogin(Context context)
    {
        // Logged in exactly when the stored UUID is non-empty; the empty default makes a missing
        // key count as logged out.
        String UUID = new WanSharedPrefUtil(context).getValue(WanSharedPrefUtil.KEY_UUID,"");
        if (TextUtils.isEmpty(UUID))
            return false;
        else
            return true;
    }

    public String getUserUUID(Context context)
    {
        // Returns an empty string when no user is logged in.
        return new WanSharedPrefUtil(context).getValue(WanSharedPrefUtil.KEY_UUID,"");
    }

}
