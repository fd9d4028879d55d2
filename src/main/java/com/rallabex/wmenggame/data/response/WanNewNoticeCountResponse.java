/*
 * Wraps a NewNoticeCountBean payload with a message and an int code. The class adds no logic of
 * its own.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.NewNoticeCountBean;

public class WanNewNoticeCountResponse {

    private String msg;
    private int code;
    /**
     * Null until setData runs, so a reader should check it before dereferencing when a reply
     * carries no payload.
     */
    private NewNoticeCountBean data;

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

    public NewNoticeCountBean getData() {
        return data;
    }

    public void setData(NewNoticeCountBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "WanNewNoticeCountResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
