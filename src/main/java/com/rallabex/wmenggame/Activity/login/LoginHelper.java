/*
 * Keeps per-day counters of quick logins and of leaving the login screen in WanCommonSharedPUtil,
 * each stored as a JSON string pairing the date of writing with a count. Readers return 0 when
 * nothing is stored or the stored date is not today, and cap the count at the matching maximum
 * from WanConstant. Writers always stamp the current date, so a count from an earlier day is
 * replaced rather than added to.
 */
package com.rallabex.wmenggame.Activity.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.utils.DateUtil;
import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class LoginHelper {
    /**
     * 设置当日快速登录次数
     */
    public static void setTodayQuickLoginTimes(Context context, int fromQuickLogin) {
        // Overwrites the stored count with the given value and today's date.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("QuickLoginDate", DateUtil.getDate());
        jsonObject.put("QuickLoginTimes", fromQuickLogin);
        String quickLoginTimesJson = jsonObject.toJSONString();
        WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_QuickLogin_Times, quickLoginTimesJson);
    }

    public static void addTodayQuickLoginTimes(Context context) {
        if (context == null) {
            return;
        }
        // Example: a count of 3 stored yesterday reads as 0, so this writes 1 for today; at the
        // maximum it writes the maximum plus one, which readers still report as the maximum.
        int todayQuickLoginTimes = getTodayQuickLoginTimes(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("QuickLoginDate", DateUtil.getDate());
        jsonObject.put("QuickLoginTimes", todayQuickLoginTimes + 1);
        String quickLoginTimesJson = jsonObject.toJSONString();
        WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_QuickLogin_Times, quickLoginTimesJson);
    }

    /**
     * 用户当天是否可以快速登录（今日最大快速登录次数）
     */
    public static boolean isTodayCanQuickLogin(Context context) {
        if (context == null) {
            return false;
        }
        int todayQuickLoginTimes = getTodayQuickLoginTimes(context);
        // True while today's count is below MAX_QuickLogin_Times; a null context gives false.
        return todayQuickLoginTimes < WanConstant.MAX_QuickLogin_Times;
    }

    public static int getTodayQuickLoginTimes(Context context) {
        String quickLoginTimesJson = WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_QuickLogin_Times, "");
        if (!TextUtils.isEmpty(quickLoginTimesJson)) { //本地保存的日期为今天才判断
            JSONObject jsonObject = JSONObject.parseObject(quickLoginTimesJson);
            String quickLoginDate = jsonObject.getString("QuickLoginDate");
            int quickLoginTimes = jsonObject.getIntValue("QuickLoginTimes");
            // A count stored under any other date is ignored and reads as 0.
            if (DateUtil.isToday(quickLoginDate)) {
                if (quickLoginTimes >= WanConstant.MAX_QuickLogin_Times) {
                    return WanConstant.MAX_QuickLogin_Times;
                }
                return quickLoginTimes;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 获取今日退出登录界面的次数
     */
    public static int getTodayQuitLoginTimes(Context context) {
        // Same scheme as getTodayQuickLoginTimes, with its own key, field names and
        // MAX_QuitLogin_Times cap.
        String quitLoginTimesJson = WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_QuitLogin_Times, "");
        if (!TextUtils.isEmpty(quitLoginTimesJson)) { //本地保存的日期为今天才判断
            JSONObject jsonObject = JSONObject.parseObject(quitLoginTimesJson);
            String quitLoginDate = jsonObject.getString("QuitLoginDate");
            int quitLoginTimes = jsonObject.getIntValue("QuitLoginTimes");
            if (DateUtil.isToday(quitLoginDate)) {
                if (quitLoginTimes >= WanConstant.MAX_QuitLogin_Times) {
                    return WanConstant.MAX_QuitLogin_Times;
                }
                return quitLoginTimes;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Writes num as today's count, replacing whatever was stored.
     */
    public static void setTodayQuitLoginTimes(Context context, int num) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("QuitLoginDate", DateUtil.getDate());
        jsonObject.put("QuitLoginTimes", num);
        String quitLoginTimesJson = jsonObject.toJSONString();
        WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_QuitLogin_Times, quitLoginTimesJson);
    }
}
