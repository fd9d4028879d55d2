/*
 * Wraps a SameGameListResponse object from the data package under a message and an int code. The
 * game data is reached only through getData, one level deeper than in the list replies that hold a
 * List directly.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.SameGameListResponse;

public class WanSameGameListResponse {

    private String msg;
    private int code;
    private SameGameListResponse data;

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

    public SameGameListResponse getData() {
        return data;
    }

    public void setData(SameGameListResponse data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The nested object prints through its own toString, or as null when no payload was set.
        return "WanSameGameListResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
