// Stand-in for the Tencent GDT action SDK (com.qq.gdt.action), which no registry serves; it reports nothing.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
    }

    public static void start() {
    }

    public static void setAnidEnable(boolean enable) {
    }

    public static void logAction(String actionType) {
    }

    public static void logAction(String actionType, JSONObject actionParam) {
    }
}
