/*
 * Contract for auth-page styles: configure before the token request, release before recycling,
 * plus a resume hook.
 */
package com.rallabex.wmenggame.Activity.login.quickLogin.config;

public interface AuthPageConfig {

    /**
     * 获取LoginToken前配置授权页面
     */
    void configAuthPage();

    /**
     * 页面回收前调用，用于清理资源、变量等
     */
    void release();
    void onResume();
}
