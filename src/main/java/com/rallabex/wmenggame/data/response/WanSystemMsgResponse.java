/*
 * Wraps a single SystemMsgBean payload with a message and an int code. Unlike
 * WanMessageListResponse it holds one object and no totalCount.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.SystemMsgBean;

public class WanSystemMsgResponse {

    private String msg;
    private int code;
    private SystemMsgBean data;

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

    public SystemMsgBean getData() {
        return data;
    }

    public void setData(SystemMsgBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The payload prints through SystemMsgBean's toString, or as null when absent.
        return "WanSystemMsgResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
