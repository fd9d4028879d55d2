/*
 * Holds a message, an int code and a primitive int data value instead of an object payload.
 * Because of that, a reply with no payload and one with a payload of zero cannot be told apart.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

public class WanSpecialVipResponse {

    private String msg;
    private int code;
    /**
     * Defaults to 0 when never set.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "WanSpecialVipResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
