// Stand-in for the Baidu action SDK (com.baidu.mobads.action), which no registry serves; it reports nothing.
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

public class BaiduAction {
    public static void setPrintLog(boolean printLog) {
    }

    public static void init(Context context, long userActionSetId, String appSecretKey) {
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void setPrivacyStatus(int status) {
    }

    public static void setOaid(String oaid) {
    }

    public static void logAction(String actionType) {
    }

    public static void logAction(String actionType, JSONObject actionParam) {
    }
}
