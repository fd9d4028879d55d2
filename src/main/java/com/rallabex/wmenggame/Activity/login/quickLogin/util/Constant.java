/*
 * Holds the enum that picks the one-tap login authorization page layout.
 */
package com.rallabex.wmenggame.Activity.login.quickLogin.util;

public class Constant {

    /**
     * 一键登录授权页样式
     */
    public enum UI_TYPE {
        FULL_PORT,
        CUSTOM_XML
    }
}
