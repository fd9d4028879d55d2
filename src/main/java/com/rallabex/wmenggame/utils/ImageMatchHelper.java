package com.rallabex.wmenggame.utils;

import android.text.TextUtils;

public class ImageMatchHelper {

    private static final String REGEX_IMAGE = "(?i).+\\.(jpg|jpeg|png|webp)$";

    /**
     * 视频封面图片地址匹配到图片格式时，取缩略图
     */
    public static String dealVideoCoverImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.matches(REGEX_IMAGE)) {
            return url + "?x-oss-process=image/resize,w_480";
        }
        return url;
    }
}
