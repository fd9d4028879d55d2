package com.rallabex.wmenggame.utils;

import android.content.Context;

/**
 * 首次安装7天内的首次登录、首次充值上报标记
 */
public class FirstUtil {

    private static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    private static final String KEY_FirstInstallTime = "Key_FirstInstallTime";
    private static final String KEY_FirstLogin = "Key_FirstLogin";
    private static final String KEY_FirstLoginTenCent = "Key_FirstLoginTenCent";
    private static final String KEY_FirstLoginBaidu = "Key_FirstLoginBaidu";
    private static final String KEY_FirstRecharge = "Key_FirstRecharge";
    private static final String KEY_FirstRechargeTenCent = "Key_FirstRechargeTenCent";
    private static final String KEY_FirstRechargeBaidu = "Key_FirstRechargeBaidu";

    private static WanCommonSharedPUtil sp(Context context) {
        return WanCommonSharedPUtil.getInstance(context.getApplicationContext());
    }

    //只记录第一次的安装时间
    public static void setInner7DayFirstInstallTime(Context context) {
        if (sp(context).getValue(KEY_FirstInstallTime, 0L) == 0L) {
            sp(context).setValue(KEY_FirstInstallTime, System.currentTimeMillis());
        }
    }

    public static boolean isInner7DayFirstInstall(Context context) {
        long installTime = sp(context).getValue(KEY_FirstInstallTime, 0L);
        return installTime != 0L && System.currentTimeMillis() - installTime < SEVEN_DAYS;
    }

    public static void setFirstLoginFalse(Context context) {
        sp(context).setValue(KEY_FirstLogin, false);
    }

    public static boolean isFirstLoginTenCentUse(Context context) {
        return sp(context).getValue(KEY_FirstLoginTenCent, true);
    }

    public static void seFirstLoginTenCentUseFalse(Context context) {
        sp(context).setValue(KEY_FirstLoginTenCent, false);
    }

    public static boolean isFirstLoginBaiduUse(Context context) {
        return sp(context).getValue(KEY_FirstLoginBaidu, true);
    }

    public static void seFirstLoginBaiduUseFalse(Context context) {
        sp(context).setValue(KEY_FirstLoginBaidu, false);
    }

    public static void setFirstRechargeFalse(Context context) {
        sp(context).setValue(KEY_FirstRecharge, false);
    }

    public static boolean isFirstRechargeTenCentUse(Context context) {
        return sp(context).getValue(KEY_FirstRechargeTenCent, true);
    }

    public static void setFirstRechargeTenCentUseFalse(Context context) {
        sp(context).setValue(KEY_FirstRechargeTenCent, false);
    }

    public static boolean isFirstRechargeBaiduUse(Context context) {
        return sp(context).getValue(KEY_FirstRechargeBaidu, true);
    }

    public static void setFirstRechargeBaiduUseFalse(Context context) {
        sp(context).setValue(KEY_FirstRechargeBaidu, false);
    }
}
