/*
 * Reports register and purchase events through the ByteDance app-log SDK's GameReportHelper, and
 * tells whether the current channel is one of two ad channels.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.game.GameReportHelper;

public class ByteDanceUtil {

    public static boolean isAdChannel(Context context) {

        String channel = UtilBridge.getChannel(context);


        if (!TextUtils.isEmpty(channel)) {
            // The channel must equal one of these two strings exactly; an empty or null channel
            // gives false.
            if ("channel_six".equals(channel) || "WanMeng".equals(channel)) {
                return true;
            }
        }
        return false;
    }

    public static void reportRegister(Context context) {
        // Always reports a "phoneNumber" registration as successful.
        GameReportHelper.onEventRegister("phoneNumber", true);
    }

    /**
     * 支付充值事件统计
     */
    public static void reportPurchase(String payWay, String contentName, String contentId, int value) {

        // Of the caller's arguments, only contentId and value are passed on. Pay way "recharge",
        // content "game", type "001", count 1, currency "¥" and success true are fixed.
        reportPurchase("recharge","game","001",1,contentId,"¥",true,value);
    }

    private static void reportPurchase(String payWay, String contentName, String contentType, int contentNum, String contentId, String currencyAmt, boolean currencyType, int value) {
        GameReportHelper.onEventPurchase(payWay, contentName, contentType, contentNum, contentId, currencyAmt, currencyType, value);
    }
}
