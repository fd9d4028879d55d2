/*
 * Keeps a table from recharge platform name to voucher validity text and builds the numbered
 * recharge instructions shown to the user. getValidate reads the table directly.
 * getRechargeSpannableSB either returns fixed instructions, or fills a format string with the
 * platform name and its validity and colors the validity value. The private constructor fills the
 * table once, and it is only read afterwards.
 */
package com.rallabex.wmenggame.Activity.recharge.helper;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.Map;

public class RechargePlatformHelper {

    /**
     * getInstance creates this on its first call, and every later caller shares the same table.
     */
    public static RechargePlatformHelper instance = null;

    private Map<String, String> platformExpiryMap = new HashMap<>();

    private RechargePlatformHelper() {
        platformExpiryMap.put("果盘", "30天");
        platformExpiryMap.put("3011", "90天");
        platformExpiryMap.put("当乐", "长期");
        platformExpiryMap.put("天宇", "长期");
        platformExpiryMap.put("爱趣", "长期");
        platformExpiryMap.put("91玩", "长期");
        platformExpiryMap.put("98sy", "长期");
    }

    public static RechargePlatformHelper getInstance() {
        if (instance == null) {
            instance = new RechargePlatformHelper();
        }
        return instance;
    }

    /**
     * Returns the validity text only for an exact name match, and an empty string for null or an
     * unlisted name.
     */
    public String getValidate(String platformName) {
        if (platformExpiryMap.containsKey(platformName)) {
            return platformExpiryMap.get(platformName);
        }
        return "";
    }

    public SpannableStringBuilder getRechargeSpannableSB(boolean showCoupon, String platformName) {
        return getRechargeSpannableSB(showCoupon, false, platformName);
    }

    private String noticeText = "1、APP内下载游戏，并进入重新注册账号；\n2、APP上选择对应游戏充值，到账代金券；\n3、进入游戏内充值，支付方式选择代金券；";

    public SpannableStringBuilder getRechargeSpannableSB(boolean showCoupon, boolean rechargeFirst, String platformName) {
        // When showCoupon is true, or the name contains either of these two substrings, only the
        // first three steps are returned, with no platform line and no coloring.
        if (showCoupon || (!TextUtils.isEmpty(platformName) && (platformName.contains("万梦") || platformName.contains("千寻")))) {
            return new SpannableStringBuilder(noticeText);
        }
        // Replacing null keeps String.format from printing the word null as the platform.
        if (TextUtils.isEmpty(platformName)) {
            platformName = "";
        }

        String defaultText = "";
        if (platformExpiryMap.containsKey(platformName)) {
            defaultText = platformExpiryMap.get(platformName);
        }

        // Highlight the expiry value; in the first-recharge text it is followed by a 16-character tail
        int colorNum = Color.parseColor("#FF7A3E");
        SpannableStringBuilder builder;
        if (!rechargeFirst) {
            builder = new SpannableStringBuilder(String.format(platformNoticeFormat, platformName, defaultText));
            // The format ends with one "；" after the validity, so the span stops one character
            // before the end; for "30天" it covers exactly those three characters.
            builder.setSpan(new ForegroundColorSpan(colorNum), builder.length() - defaultText.length() - 1, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder(String.format(firstRechargeNoticeFormat, platformName, defaultText));
            // The 16 characters are the closing "；", the newline and the fifth step's text
            // "5、首充金额与对应折扣如下：".
            builder.setSpan(new ForegroundColorSpan(colorNum), builder.length() - 16 - defaultText.length(), builder.length() - 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private String platformNoticeFormat =
            "1、APP内下载游戏，并进入重新注册账号；\n"
                    + "2、APP上选择对应游戏充值，到账代金券；\n"
                    + "3、进入游戏内充值，支付方式选择代金券；\n"
                    + "4、当前平台：%s；代金券有效期：%s；";

    private String firstRechargeNoticeFormat =
            "1、APP内下载游戏，并进入重新注册账号；\n"
                    + "2、APP上选择对应游戏充值，到账代金券；\n"
                    + "3、进入游戏内充值，支付方式选择代金券；\n"
                    + "4、当前平台：%s；代金券有效期：%s；\n"
                    + "5、首充金额与对应折扣如下：";

}
