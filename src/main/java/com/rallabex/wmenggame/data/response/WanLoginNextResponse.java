/*
 * Holds the reply to a follow-up login call as a message, an int status code and a LoginNextBean
 * payload. Each value has a plain getter and setter with no checks, and unset values read as null
 * or 0.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.LoginNextBean;

public class WanLoginNextResponse {

    private String msg;
    private int code;
    private LoginNextBean data;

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

    public LoginNextBean getData() {
        return data;
    }

    public void setData(LoginNextBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes msg but not data, so an unset message prints as msg='null' and an unset payload
        // as data=null.
        return "WanLoginNextResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
