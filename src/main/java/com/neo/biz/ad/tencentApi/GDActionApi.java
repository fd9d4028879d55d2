/*
 * Wraps the GDTAction SDK for conversion reporting. init registers the action-set ID and key, then
 * starts the SDK. Each report method sends a fixed action name, with or without a JSONObject of
 * fields. isAdChannel reads the build channel through ChannelUtil so callers can limit reporting
 * to two channel names.
 */
package com.neo.biz.ad.tencentApi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.neo.biz.base.utils.ChannelUtil;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <P>Description: 广点通转化
 */
public class GDActionApi {


    public final static String USER_ACTION_SET_ID = "YOUR_USER_ACTION_SET_ID";  //用户行为 Id
    public final static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY"; //数据接口密钥

    /**
     * 初始化广点通转化
     *
     * @param context
     */
    public static void init(Context context) {
        // start() runs only after init, so the SDK is configured with both constants first.
        GDTAction.init(context, USER_ACTION_SET_ID, APP_SECRET_KEY);
        GDTAction.start();
    }

    /**
     * 关闭 androidId 收集，参数不生效
     */
    public static void setAnidEnable(boolean enable) {
        GDTAction.setAnidEnable(false);
    }

    /**
     * 上报：启动APP
     */
    public static void reportStartApp() {
        // START_APP is sent with no parameter object, unlike the other reports, which go through
        // logAction.
        GDTAction.logAction("START_APP");
    }

    /**
     * 上报：注册
     *
     */
    public static void reportRegister(Context context) {
        // An empty JSONObject is sent, so the REGISTER event carries no fields.
        logAction("REGISTER", new JSONObject());
    }

    /**
     * 上报：付费
     *
     */
    public static void reportPurchase(String goodsName, String goodsId, String channel, int money) {
        try {
            JSONObject params = new JSONObject();
            params.put("goodsName", goodsName);
            params.put("goodsId", goodsId);
            params.put("channel", channel);
            // money goes in as a JSON number, so 600 is sent as 600 and not as "600".
            params.put("money", money);
            logAction("PURCHASE", params);
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so callers of reportPurchase need no try block.
            throw new RuntimeException(e);
        }
    }

    /**
     * 上报行为
     *
     * @param action
     * @param params
     */
    public static void logAction(String action, JSONObject params) {
        GDTAction.logAction(action, params);
    }

    /**
     * 是否是需要处理的渠道
     *
     * @param context
     * @return
     */
    public static boolean isAdChannel(Context context) {
        String channel = ChannelUtil.getChannel(context);
        // Only exact, case-sensitive matches count; for example "wanmeng" returns false.
        if (!TextUtils.isEmpty(channel) && ("channel_seven".equals(channel) || "WanMeng".equals(channel))) {
            return true;
        }
        return false;
    }

    /**
     * 获取清单文件中配置好的广告相关数据
     * @param context
     * @param key
     * @return
     */
    private static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the key from the manifest meta-data bundle; a NameNotFoundException is printed
            // and the empty string is returned.
            value = appInfo.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
