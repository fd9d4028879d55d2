/*
 * Singleton that reads and writes the community message-notify switch in shared preferences
 * through WanCommonSharedPUtil, always using the application context.
 */
package com.rallabex.wmenggame.fragment.community;

import android.content.Context;

import com.rallabex.wmenggame.utils.WanCommonSharedPUtil;
import com.rallabex.wmenggame.utils.WanConstant;

public final class CommunityBridge {

    public static CommunityBridge instance() {
        return INSTANCE;
    }

    private static final CommunityBridge INSTANCE = new CommunityBridge();

    private CommunityBridge() {
    }

    /**
     * The switch counts as on until setCanNotify has stored false.
     */
    public boolean isCanNotify(Context context) {

        return WanCommonSharedPUtil.getInstance(context.getApplicationContext()).getValue(WanConstant.SPKEY_Setting_Community_MsgNotify, true);
    }

    public void setCanNotify(Context context, boolean isNotify) {
        WanCommonSharedPUtil.getInstance(context.getApplicationContext()).setValue(WanConstant.SPKEY_Setting_Community_MsgNotify, isNotify);
    }

}
