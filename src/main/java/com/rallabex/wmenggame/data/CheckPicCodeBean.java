package com.rallabex.wmenggame.data;

/**
 * @Describe:验证是否展示验证码
 */

public class CheckPicCodeBean {
    /**
     * //是否显示图片验证码
     */
    public int picCodeStatus;
}
