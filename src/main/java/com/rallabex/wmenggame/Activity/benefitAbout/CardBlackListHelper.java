/*
 * Decides whether a phone number passes a white and black list check. The list JSON is read from
 * shared preferences. When that value is empty or fails to parse and no list is cached yet, a
 * bundled asset file is used instead. The parsed object is cached in the shared singleton's
 * json_black field. Whitelist entries are checked first and any match accepts. Blacklist entries
 * are then checked and any match rejects. Everything else, including having no list at all, is
 * accepted.
 */
package com.rallabex.wmenggame.Activity.benefitAbout;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.data_cache.AppPreference;
import com.rallabex.wmenggame.utils.FileUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public class CardBlackListHelper {


    private static CardBlackListHelper cardBlackListHelper = null;

    /**
     * Last parsed list, kept across calls: if a later stored value is empty or fails to parse, the
     * previous list is reused rather than the asset.
     */
    public JSONObject json_black = null;


    /**
     * Lazily creates the single shared instance, taking the lock only while it is still null.
     */
    public static CardBlackListHelper getInstance() {
        if (cardBlackListHelper == null) {
            synchronized (CardBlackListHelper.class) {
                if (cardBlackListHelper == null) {
                    cardBlackListHelper = new CardBlackListHelper();
                }
            }
        }
        return cardBlackListHelper;
    }


    public boolean isPhoneValid(Context context, String phoneNum) {


        String jsonBlack = AppPreference.getInstance(context.getApplicationContext())
                .getSharedPreferences(WanConstant.SPKEY_WeekCardBlackList, "");


        if (!TextUtils.isEmpty(jsonBlack)) {
            try {
                json_black = JSONObject.parseObject(jsonBlack);
            } catch (Exception e) {
            }
        }
        // The asset is read only when no list has been parsed yet, neither from preferences now
        // nor on an earlier call.
        if (json_black == null) {
            try {
                String strFromAssets = FileUtil.getStringFromAssets("WeekCardBlackList.json", context);
                if (!TextUtils.isEmpty(strFromAssets)) {
                    json_black = JSONObject.parseObject(strFromAssets);
                }
            } catch (Exception e) {
            }
        }


        if (json_black != null) {
            // A list object with neither key imposes no restriction.
            if (!json_black.containsKey("whiteList") && !json_black.containsKey("blackList")) {
                return true;
            }


            JSONArray array_white = json_black.getJSONArray("whiteList");
            if (array_white != null && array_white.size() > 0) {
                for (int i = 0; i < array_white.size(); i++) {
                    JSONObject obj_white = array_white.getJSONObject(i);

                    // phoneHead entries match by prefix and phoneNum entries by exact equality;
                    // empty values are skipped, since an empty prefix would otherwise match every
                    // number.
                    if (obj_white.containsKey("phoneHead")) {
                        if (!TextUtils.isEmpty(obj_white.getString("phoneHead"))) {
                            // E.g. phoneHead "170" accepts "17012345678" before the blacklist is
                            // consulted.
                            if (phoneNum.startsWith(obj_white.getString("phoneHead"))) {
                                return true;
                            }
                        }
                    }

                    if (obj_white.containsKey("phoneNum")) {
                        if (!TextUtils.isEmpty(obj_white.getString("phoneNum"))) {
                            if (phoneNum.equals(obj_white.getString("phoneNum"))) {
                                return true;
                            }
                        }
                    }
                }
            }



            // Reached only when no whitelist entry matched; e.g. a number whitelisted by prefix
            // and also blacklisted by exact number is still accepted.
            JSONArray array_black = json_black.getJSONArray("blackList");
            if (array_black != null && array_black.size() > 0) {
                for (int i = 0; i < array_black.size(); i++) {
                    JSONObject obj_black = array_black.getJSONObject(i);

                    // 黑名单,需要都判断
                    if (obj_black.containsKey("phoneHead")) {
                        if (!TextUtils.isEmpty(obj_black.getString("phoneHead"))) {
                            if (phoneNum.startsWith(obj_black.getString("phoneHead"))) {
                                return false;
                            }
                        }
                    }

                    if (obj_black.containsKey("phoneNum")) {
                        if (!TextUtils.isEmpty(obj_black.getString("phoneNum"))) {
                            if (phoneNum.equals(obj_black.getString("phoneNum"))) {
                                return false;
                            }
                        }
                    }
                }
            }

        }

        // Default accept: no list could be loaded, or no entry matched.
        return true;
    }


}
