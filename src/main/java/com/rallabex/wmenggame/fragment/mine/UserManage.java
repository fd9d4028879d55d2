/*
 * Answers login and VIP-level questions for the current user from values kept in shared
 * preferences, through a lazily created singleton. Login means a non-empty stored UUID. The level
 * is stored as a string and parsed on each call, defaulting to "0" when absent.
 */
package com.rallabex.wmenggame.fragment.mine;

import android.content.Context;
import android.text.TextUtils;

import com.rallabex.wmenggame.data.UserInfoBean;
import com.rallabex.wmenggame.utils.UtilBridge;
import com.rallabex.wmenggame.utils.WanConstant;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

public class UserManage {

    private static UserManage userManage;

    public static UserManage getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from creating two instances.
        if (userManage == null) {
            synchronized (UserManage.class) {
                if (userManage == null) {
                    userManage=new UserManage();
                }
            }
        }
        return userManage;
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin(Context mContext) {
        String uuid = new WanSharedPrefUtil(mContext).getValue(WanSharedPrefUtil.KEY_UUID, "");
        return !TextUtils.isEmpty(uuid);
    }

    public String getUserUUID(Context context) {
        WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(context);
        return wanSharedPrefUtil.getValue(WanSharedPrefUtil.KEY_UUID, "");
    }

    /**
     * 读取会员等级
     */
    public int getUserVipLevel(Context mContext) {
        if (mContext == null) return 0;
        WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(mContext);
        String vipLevel = wanSharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "0");
        // A non-numeric stored level throws NumberFormatException here, whereas the checks below
        // catch it.
        return Integer.parseInt(vipLevel);
    }

    public boolean isVipLevelHighThanFirstLimit(Context cxt) {
        // Logged-out users and unparsable levels both return false; for example, a stored "3" or
        // higher returns true and "2" returns false.
        if (cxt == null || !isLogin(cxt)) return false;
        boolean isVipLevelHighThanFirstLimit = false;
        try {
            WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(cxt);
            String vipLevel = wanSharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "0");
            if (Integer.parseInt(vipLevel) >= 3) {
                isVipLevelHighThanFirstLimit = true;
            }
        } catch (Exception e) {

        }
        return isVipLevelHighThanFirstLimit;
    }

    public boolean isVipLevelHighThan2rdLimit(Context cxt) {
        if (cxt == null || !isLogin(cxt)) return false;
        boolean isVipLevelHighThan2rdLimit = false;
        try {
            WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(cxt);
            String vipLevel = wanSharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "0");
            // Same rules as the check above, but the threshold comes from WanConstant.TipVipLevel
            // instead of a fixed 3.
            if (Integer.parseInt(vipLevel) >= WanConstant.TipVipLevel) {
                isVipLevelHighThan2rdLimit = true;
            }
        } catch (Exception e) {

        }
        return isVipLevelHighThan2rdLimit;
    }

    public boolean isVipLevel0(Context cxt) {
        // Defaults the other way: a null context, a logged-out user or an unparsable level all
        // count as level 0 and return true; only a parsed nonzero level returns false.
        if (cxt == null || !isLogin(cxt)) return true;
        boolean isVipLevelHighThanFirstLimit = true;
        try {
            WanSharedPrefUtil wanSharedPrefUtil = new WanSharedPrefUtil(cxt);
            String vipLevel = wanSharedPrefUtil.getValue(WanConstant.SPKEY_VipLevel, "0");
            if (Integer.parseInt(vipLevel) != 0) {
                isVipLevelHighThanFirstLimit = false;
            }
        } catch (Exception e) {

        }
        return isVipLevelHighThanFirstLimit;
    }

    public boolean isHideRecharge(Context cxt) {
        if (cxt == null) return false;
        String channelNum = UtilBridge.getChannel(cxt);
        // Recharge is hidden only on the "channel_20" channel, and only for a user who is logged
        // out or below level 3: level "2" hides it and "3" shows it, while every other channel
        // returns false.
        if (!TextUtils.isEmpty(channelNum)&&("channel_20").equals(channelNum)) {
            if (!isLogin(cxt) || getUserVipLevel(cxt) < 3) {
                return true;
            }
        }
        return false;
    }

    public void doCacheUserData(Context context, UserInfoBean data) {

    }

}
