// Stand-in for Umeng verify (com.umeng.umsdk:uverify), which no registry serves: one-key login is never available here, so every check and token request fails with 600007 (no SIM card) and the app falls back to SMS login.
package com.umeng.umverify;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    private UMTokenResultListener tokenResultListener;

    private UMVerifyHelper(UMTokenResultListener tokenResultListener) {
        this.tokenResultListener = tokenResultListener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener tokenResultListener) {
        return new UMVerifyHelper(tokenResultListener);
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(UMTokenResultListener tokenResultListener) {
        this.tokenResultListener = tokenResultListener;
    }

    /**
     * Unlike the Umeng verify SDK, this stub ignores the SDK key, the UI config and the click and
     * view hooks passed to these setters, so no login page is ever built.
     */
    public void setUIClickListener(UMAuthUIControlClickListener uiClickListener) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void checkEnvAvailable(int type) {
        reportUnavailable();
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable();
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        if (listener != null) {
            listener.onTokenFailed("", unavailableResult());
        }
    }

    public void quitLoginPage() {
    }

    private void reportUnavailable() {
        if (tokenResultListener != null) {
            tokenResultListener.onTokenFailed(unavailableResult());
        }
    }

    private static String unavailableResult() {
        JSONObject result = new JSONObject();
        result.put("code", "600007");
        result.put("msg", "no SIM card detected");
        return result.toJSONString();
    }
}
