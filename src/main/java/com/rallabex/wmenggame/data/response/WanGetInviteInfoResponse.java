/*
 * Holds a msg string, an int code and a PhoneResponseBean payload, each with a plain getter and
 * setter. The code reads 0 and the other two read null until set.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.PhoneResponseBean;

public class WanGetInviteInfoResponse {

    private String msg;
    private int code;
    private PhoneResponseBean data;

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

    public PhoneResponseBean getData() {
        return data;
    }

    public void setData(PhoneResponseBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The payload prints through its own toString, or as null if unset; the result is never
        // null, matching @NonNull.
        return "WanGetInviteInfoResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
