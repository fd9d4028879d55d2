/*
 * Static pass-throughs that let callers reach discount-label styling in GameViewUtil, manifest
 * metadata in AppUtil and the channel in ChannelUtil through one class. The only added logic is a
 * null check on the channel lookup.
 */
package com.rallabex.wmenggame.utils;

import android.content.Context;
import android.widget.TextView;

import com.neo.biz.base.utils.ChannelUtil;
import com.rallabex.wmenggame.ui.gameView.GameViewUtil;

public class UtilBridge {

    public static void dealItem1Discount(TextView discountTv, String youhui) {
        GameViewUtil.dealItem1Discount(discountTv, youhui);
    }

    public static void dealItem1Discount(TextView discountTv, String youhui, float textSize, float textPadding) {
        GameViewUtil.dealItem1Discount(discountTv, youhui, textSize, textPadding);
    }

    public static void dealItem1Discount(TextView discountTv, String youhui, float textSize, float textPadding, boolean textBold) {
        GameViewUtil.dealItem1Discount(discountTv, youhui, textSize, textPadding, textBold);
    }

    public static void dealItem2Discount(TextView discountTv, String youhui, boolean textBold) {
        GameViewUtil.dealItem2Discount(discountTv, youhui, textBold);
    }

    public static String getMetaData(Context context, String key) {
        return AppUtil.getMetaData(context, key);
    }

    public static String getChannel(Context context) {
        // A null Context returns an empty string and never reaches ChannelUtil.
        if (context == null) return "";
        return ChannelUtil.getChannel(context);
    }
}
