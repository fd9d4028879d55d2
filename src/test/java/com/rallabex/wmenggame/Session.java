package com.rallabex.wmenggame;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

/** Test setup: logs a phone in at the stand-in server and stores its uuid as the login screen does. */
public final class Session {
    private Session() {
    }

    /** Seeded users of stubs/data/user.json: VIP3 with a balance, and a plain one. */
    public static final String RICH = "13900000011";
    public static final String PLAIN = "13900000012";

    public static String login(Context context, String phone) throws Exception {
        JSONObject next = JSON.parseObject(Wait.server("/modules/user/user/next.htm?phone=" + phone)).getJSONObject("data");
        String pic = "";
        if (next.getIntValue("picCodeStatus") == 1) {
            Wait.server("/modules/user/user/pic.htm?phone=" + phone);
            pic = codes(phone).getString("pic");
        }
        Wait.server("/modules/user/sms/send.htm?phone=" + phone + "&token=" + next.getString("token") + "&picCode=" + pic);
        String sms = codes(phone).getString("sms");
        String uuid = JSON.parseObject(Wait.server("/modules/user/user/login.htm?phone=" + phone + "&smsCode=" + sms))
                .getJSONObject("data").getString("uuid");
        WanSharedPrefUtil.getInstance(context);
        new WanSharedPrefUtil(context).setValue(WanSharedPrefUtil.KEY_UUID, uuid);
        return uuid;
    }

    /** The SMS and picture codes the stand-in keeps for phone. */
    public static JSONObject codes(String phone) throws Exception {
        return JSON.parseObject(Wait.server("/stub/codes?phone=" + phone));
    }
}
