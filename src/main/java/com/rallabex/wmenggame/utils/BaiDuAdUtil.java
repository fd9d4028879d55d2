/*
 * Wraps the Baidu action SDK. init configures it with the app id, key and an optional OAID. The
 * report methods send register and purchase events, and the privacy status passed on is normalised
 * to 1, -1 or 0.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.action.BaiduAction;

import org.json.JSONObject;

public class BaiDuAdUtil {

    public static void init(Context context, String oaid, Long appId, String key) {
        if (context == null) {
            return;
        }
        BaiduAction.setPrintLog(false);

        // A null appId or empty key falls back to the fixed values shown. The application context
        // is passed because it outlives any activity given as context.
        BaiduAction.init(context.getApplicationContext(), appId == null ? 23096L : appId, TextUtils.isEmpty(key) ? "YOUR_BAIDU_ACTION_SECRET_KEY" : key);

        BaiduAction.setActivateInterval(context, 7);


        // init marks privacy as agreed (1); setPrivacyStatus can change it later.
        BaiduAction.setPrivacyStatus(1);


        if (!TextUtils.isEmpty(oaid)) {
            BaiduAction.setOaid(oaid);
        }

    }

    /**
     * Any value other than 1 or -1 becomes 0; for example, 2 is sent as 0.
     */
    public static void setPrivacyStatus(int status) {
        if (status == 1) {
            status = 1;
        } else if (status == -1) {
            status = -1;
        } else {
            status = 0;
        }
        BaiduAction.setPrivacyStatus(status);//隐私设置 1-同意 0-不同意 -1-禁止
    }

    public static void reportRegister(Context context) {
        BaiduAction.logAction("REGISTER");
    }

    /**
     * Only value reaches the SDK, as purchase_money in a JSON object. The private overload ignores
     * all its other arguments.
     */
    public static void reportPurchase(String payWay, String contentName, String contentId, int value) {
        reportPurchase("recharge", "game", "001", 1, contentId, "¥", true, value);
    }

    private static void reportPurchase(String payWay, String contentName, String contentType, int contentNum, String contentId, String currencyAmt, boolean currencyType, int value) {
        try {
            JSONObject jsonObject = new JSONObject();
            // 设置实际支付的货币总金额
            jsonObject.put("purchase_money", value);
            BaiduAction.logAction("PURCHASE", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
