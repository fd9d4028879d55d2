/*
 * Returns per-channel tip strings for the recharge dialog and for search, taken from a JSON config
 * cached in app preferences under SPKEY_OtherConfigData, with the bundled OtherConfigData.json
 * asset as fallback. Both public methods run the same load into the shared json_data field. They
 * then look up "rechargeDialog" and, under it, the entry named by UtilBridge.getChannel. Any
 * missing context, config, channel entry or field yields "" rather than null.
 */
package com.rallabex.wmenggame.config.other;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanConstant;

public class OtherConfigManage {

    private static OtherConfigManage otherConfigManage;
    private static String TAG = "OtherConfigManage====";
    /**
     * The most recently loaded config, kept between calls; it is replaced whenever the cached
     * string is non-empty and parses without an exception, so an empty or unparsable cache reuses
     * whatever an earlier call loaded, and the asset is read only while this is still null.
     */
    public JSONObject json_data;

    public static OtherConfigManage getInstance() {
        if (otherConfigManage == null) {
            synchronized (OtherConfigManage.class) {
                if (otherConfigManage == null) {
                    otherConfigManage = new OtherConfigManage();
                }
            }
        }
        return otherConfigManage;
    }

    /**
     * 获取充值弹框顶部提示信息
     *
     * @param context 上下文
     * @return 提示信息，没有时返回空字符串
     */
    public String getRechargeDialogTips(Context context) {
        if (context == null) {
            return "";
        }
        // Preferences are read through the application context, so the Context passed in only
        // needs to be non-null.
        String jsonStr = AppPreference.getInstance(context.getApplicationContext()).
                getSharedPreferences(WanConstant.SPKEY_OtherConfigData, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                json_data = JSONObject.parseObject(jsonStr);
            } catch (Exception e) {
            }
        }

        if (null == json_data) {
            try {
                String fileData = FileUtil.getStringFromAssets("OtherConfigData.json",
                        context);
                if (!TextUtils.isEmpty(fileData)) {
                    json_data = JSONObject.parseObject(fileData);
                }
            } catch (Exception e) {
            }
        }
        // A null json_data, a missing "rechargeDialog" object or a missing "isShow" value
        // (unboxing a null Boolean) throws inside this block and is caught, so each of these ends
        // in "".
        try {
            //获取渠道名
            String channelName = UtilBridge.getChannel(context);

            JSONObject rechargeDialog = json_data.getJSONObject("rechargeDialog");
            // A channel with no entry falls through to the final "". With an entry, the tip is
            // returned only when isShow is true and showTips is non-empty; for example
            // {"isShow":false,"showTips":"x"} gives "".
            if (rechargeDialog.containsKey(channelName)) {
                JSONObject obj = rechargeDialog.getJSONObject(channelName);
                if (null != obj && obj.getBoolean("isShow") &&
                        !TextUtils.isEmpty(obj.getString("showTips"))) {
                    return obj.getString("showTips");
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 获取搜索提示信息
     *
     * @param context 上下文
     * @return 提示信息，没有时返回空字符串
     */
    public String getSearchTips(Context context) {
        if (context == null) {
            return "";
        }
        // Same cache-then-asset load as getRechargeDialogTips, sharing json_data with it.
        String jsonStr = AppPreference.getInstance(context.getApplicationContext()).
                getSharedPreferences(WanConstant.SPKEY_OtherConfigData, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                json_data = JSONObject.parseObject(jsonStr);
            } catch (Exception e) {
            }
        }

        if (null == json_data) {
            try {
                String fileData = FileUtil.getStringFromAssets("OtherConfigData.json",
                        context);
                if (!TextUtils.isEmpty(fileData)) {
                    json_data = JSONObject.parseObject(fileData);
                }
            } catch (Exception e) {
            }
        }
        try {
            //获取渠道名
            String channelName = UtilBridge.getChannel(context);

            JSONObject rechargeDialog = json_data.getJSONObject("rechargeDialog");
            // Search tips live in the same per-channel entry under "rechargeDialog", and unlike
            // the recharge tip they ignore "isShow".
            if (rechargeDialog.containsKey(channelName)) {
                JSONObject obj = rechargeDialog.getJSONObject(channelName);
                if (null != obj &&
                        !TextUtils.isEmpty(obj.getString("searchTips"))) {
                    return obj.getString("searchTips");
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
        }

        return "";
    }
}
