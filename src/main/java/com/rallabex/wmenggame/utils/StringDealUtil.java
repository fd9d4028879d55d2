package com.rallabex.wmenggame.utils;

import android.text.TextUtils;

import org.apache.commons.text.StringEscapeUtils;

public class StringDealUtil {

    /**
     * 反转义Java字符串，并转译特殊名字
     */
    public static String unescapeJava(String str) {
        str = StringEscapeUtils.unescapeJava(str) ;

        str = transferSpecialName(str);
        return str;
    }

    /**
     * 特殊名字的敏感词，需要转译
     */
    public static String transferSpecialName(String name) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(name)){
            return name;
        }
        name = name.replace("千寻", "万梦");
        return name;
    }

}
