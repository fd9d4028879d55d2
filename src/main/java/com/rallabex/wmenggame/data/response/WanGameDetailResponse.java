/*
 * Holds a msg string, an int code and a GameDetailBean payload, each with a plain getter and
 * setter. The code reads 0 and the other two read null until set.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.GameDetailBean;

public class WanGameDetailResponse {

    private String msg;
    private int code;
    private GameDetailBean data;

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

    public GameDetailBean getData() {
        return data;
    }

    public void setData(GameDetailBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The payload prints through its own toString, or as null if unset; the result is never
        // null, matching @NonNull.
        return "WanGameDetailResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
