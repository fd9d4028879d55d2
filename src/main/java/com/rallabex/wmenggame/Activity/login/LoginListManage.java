/*
 * Decides whether a phone number or a device ID may log in, using a JSON rule set read first from
 * shared preferences under SPKEY_LoginList and, when that gives nothing, from the asset file
 * LoginList.json. The parsed object is kept in json_black on the single shared instance, so later
 * calls reuse it whenever neither source parses again. For phones, whitelist entries are checked
 * before blacklist entries and anything unmatched is allowed; for devices only deviceBlackList is
 * consulted.
 */
package com.rallabex.wmenggame.Activity.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class LoginListManage {
    private static LoginListManage loginListManage = null;
    /**
     * Parsed rule set shared by both checks, holding the arrays whiteList, blackList and
     * deviceBlackList; it stays null only while neither source has produced a successful parse.
     */
    public JSONObject json_black;

    /**
     * Lazily creates the one instance under a class lock, so both checks in every caller share the
     * same json_black.
     */
    public static LoginListManage getInstance() {
        if (loginListManage == null) {
            synchronized (LoginListManage.class) {
                if (loginListManage == null) {
                    loginListManage = new LoginListManage();
                }
            }
        }
        return loginListManage;
    }


    //优先判断是否处于白名单   白名单内手机号直接可以登录
    //判断是否处于黑名单   黑名单内则无法登录
    //默认可登录
    public boolean isPhoneValid(Context context,String phone)
    {
        String jstr= AppPreference.getInstance(context.getApplicationContext())
                .getSharedPreferences(WanConstant.SPKEY_LoginList,"");
        if (!TextUtils.isEmpty(jstr)) {
            // A failed parse is swallowed and leaves json_black as it was, which may be the object
            // parsed on an earlier call.
            try {
                json_black = JSONObject.parseObject(jstr);//解析
            } catch (Exception e) {
            }
        }
        //无法获取到则去拿本地文件LoginList.json
        if (json_black == null) {
            // The asset fallback runs only while json_black is still null, so once any parse has
            // succeeded the asset file is not read again.
            try {
                String jstr_new = FileUtil.getStringFromAssets("LoginList.json",context);
                if (!TextUtils.isEmpty(jstr_new)) {
                    json_black = JSONObject.parseObject(jstr_new);//解析
                }
            } catch (Exception e) {
            }
        }
        if (json_black!=null)
        {
            //白名单--直接通过
             JSONArray whiteList = json_black.getJSONArray("whiteList");
             // An entry matches when the phone starts with its non-empty phoneHead or equals its
             // non-empty phoneNum; for example phoneHead "170" lets "17012345678" in even if that
             // same number is blacklisted, because the whitelist returns first.
             if (whiteList!=null&&whiteList.size()>0) {
                 for (int i = 0; i < whiteList.size(); i++) {
                     JSONObject json =
                             whiteList.getJSONObject(i);
                     if (json.containsKey("phoneHead") && !TextUtils.isEmpty(json.getString("phoneHead"))) {
                         if (phone.startsWith(json.getString("phoneHead")))
                             return true;
                     }
                     if (json.containsKey("phoneNum") && !TextUtils.isEmpty(json.getString("phoneNum"))) {
                         if (phone.equals(json.getString("phoneNum")))
                             return true;
                     }
                 }
             }

            //黑名单--直接不通过
            JSONArray blackList = json_black.getJSONArray("blackList");
            // Reached only when no whitelist entry matched; the same prefix-or-exact rules here
            // reject the number.
            if (blackList!=null&&blackList.size()>0) {
                for (int i = 0; i < blackList.size(); i++) {
                    JSONObject json =
                            blackList.getJSONObject(i);
                    if (json.containsKey("phoneHead") && !TextUtils.isEmpty(json.getString("phoneHead"))) {
                        if (phone.startsWith(json.getString("phoneHead")))
                            return false;
                    }
                    if (json.containsKey("phoneNum") && !TextUtils.isEmpty(json.getString("phoneNum"))) {
                        if (phone.equals(json.getString("phoneNum")))
                            return false;
                    }
                }
            }

        }
        // Numbers that match no entry, and any call where no rule set could be loaded, are
        // allowed.
        return true;
    }

    //从json里面获取设备列表--用于判断设备是否处于黑名单
    public boolean isDeviceValid(Context context,String deviceID)
    {
        String jstr= AppPreference.getInstance(context.getApplicationContext())
                .getSharedPreferences(WanConstant.SPKEY_LoginList,"");
        // Same loading steps as isPhoneValid, writing the same shared json_black field.
        if (!TextUtils.isEmpty(jstr)) {
            try {
                json_black = JSONObject.parseObject(jstr);//解析
            } catch (Exception e) {
            }
        }
        //无法获取到则去拿本地文件LoginList.json
        if (json_black == null) {
            try {
                String jstr_new = FileUtil.getStringFromAssets("LoginList.json",context);
                if (!TextUtils.isEmpty(jstr_new)) {
                    json_black = JSONObject.parseObject(jstr_new);//解析
                }
            } catch (Exception e) {
            }
        }
        if (json_black!=null)
            {
                JSONArray deviceBlackList = json_black.getJSONArray("deviceBlackList");
                // Only an exact deviceID match rejects; entries without a non-empty deviceID are
                // skipped, and an absent or empty list allows every device.
                if (deviceBlackList!=null&&deviceBlackList.size()>0) {
                    for (int i = 0; i < deviceBlackList.size(); i++) {
                        JSONObject json =
                                deviceBlackList.getJSONObject(i);
                        if (json.containsKey("deviceID") && !TextUtils.isEmpty(json.getString("deviceID"))) {
                            if (deviceID.equals(json.getString("deviceID")))
                                return false;
                        }
                    }
                }
            }
        return true;
    }
}
