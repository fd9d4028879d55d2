/*
 * Holds a msg string, an int code and an AliPayBean payload, each with a plain getter and setter.
 * The code reads 0 and the other two read null until they are set.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.AliPayBean;

public class WanAliRechargeResponse {

    private String msg;
    private int code;
    private AliPayBean data;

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

    public AliPayBean getData() {
        return data;
    }

    public void setData(AliPayBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The payload prints through its own toString, or as null if unset, and string
        // concatenation never yields null, which keeps the @NonNull promise.
        return "WanAliRechargeResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
