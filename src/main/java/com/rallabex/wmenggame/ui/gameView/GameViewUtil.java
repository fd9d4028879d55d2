/*
 * Writes a discount label into a TextView after normalising its text, and picks the text size from
 * the normalised length: labels over four characters get the second, smaller size. Item-1 labels
 * can shrink their last character with a span, and item-2 labels carry a first-recharge or
 * repeat-recharge prefix. Every entry point does nothing for a null view or an empty discount and
 * leaves the view untouched.
 */
package com.rallabex.wmenggame.ui.gameView;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

public class GameViewUtil {
    /**
     * 处理折扣显示
     *
     * @param tv   控件
     * @param disc 折扣文字
     */
    public static void dealItem1Discount(TextView tv, String disc) {
        // Defaults are 11 sp normally, 9.5 sp for labels longer than four characters, and no span.
        dealItem1Discount(tv, disc, 11, 9.5f, false);
    }

    public static void dealItem1Discount(TextView tv, String disc, float size, float size2) {
        dealItem1Discount(tv, disc, size, size2, false);
    }


    public static void dealItem1Discount(TextView tv, String disc, float size, float size2, boolean isSpecial) {
        if (tv != null) {
            if (!TextUtils.isEmpty(disc)) {
                String dis = dealDiscountStr(disc);
                if (isSpecial) {
                    try {
                        SpannableString ss = new SpannableString(dis);
                        // The span size is two below the chosen text size, in dp, and covers only
                        // the last character; with the defaults a four-character label such as
                        // 0.6折 gets 9.
                        int offset = dis.length() > 4 ? (int) (size2 - 2) : (int) (size - 2);
                        ss.setSpan(new AbsoluteSizeSpan(offset, true), dis.length() - 1, dis.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//最后一个字符使用较小字号
                        tv.setText(ss);
                    } catch (Exception e) {
                    }
                } else {
                    tv.setText(dis);
                }
                // For example 0.6折 (four characters) gets size, while 0.65折 (five) gets size2.
                float value = dis.length() > 4 ? size2 : size;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
            }
        }
    }

    public static void dealItem2Discount(TextView tv, String disc, boolean isFirstRecharge) {
        dealItem2Discount(tv, disc, 13, 12, isFirstRecharge);
    }

    public static void dealItem2Discount(TextView tv, String disc, float size, float size2, boolean isFirstRecharge) {
        if (tv != null) {
            if (!TextUtils.isEmpty(disc)) {
                String dis = dealDiscountStr(disc);
                // The length check below measures the discount alone, not the prefixed text.
                tv.setText((isFirstRecharge ? "首充 " : "续充 ") + dis);
                float value = dis.length() > 4 ? size2 : size;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
            }
        }
    }

    private static String dealDiscountStr(String disc) {
        // Trailing zeros are dropped: 10.0折 or 10.00折 become 10折, and a five-character 0.60折 keeps
        // its first three characters to become 0.6折.
        if (disc.equals("10.0折") || disc.equals("10.00折")) {
            disc = "10折";
        } else if (disc.length() == 5 && disc.endsWith("0折")) {//如果折扣是 0.60折形式则显示 0.6折
            disc = disc.substring(0, 3) + "折";
        }
        return disc;
    }
}
