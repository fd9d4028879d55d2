/*
 * Carries a sign-in reply as a message, an int status code and a SignInBean payload. Each value
 * has a plain getter and setter, with null and 0 as the only defaults.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.SignInBean;

public class WanSignInResponse {

    private String msg;
    private int code;
    private SignInBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SignInBean getData() {
        return data;
    }

    public void setData(SignInBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The concatenation calls SignInBean's toString, or prints null when no payload is set.
        return "WanSignInResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
