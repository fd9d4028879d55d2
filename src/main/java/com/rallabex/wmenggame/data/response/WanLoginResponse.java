/*
 * Carries a login reply as a message, an int status code and a LoginBean payload. Setters store
 * values as given and getters return them unchanged, with null and 0 as the defaults when nothing
 * was set.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.LoginBean;

public class WanLoginResponse {

    private String msg;
    private int code;
    private LoginBean data;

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

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The payload appears through LoginBean's own toString, or as null when no payload was
        // set.
        return "WanLoginResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
