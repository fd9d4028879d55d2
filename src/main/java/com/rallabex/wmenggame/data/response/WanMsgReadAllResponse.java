/*
 * Carries only a message and an int status code, with no payload, for a reply that needs no data.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

public class WanMsgReadAllResponse {

    private String msg;
    private int code;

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

    @NonNull
    @Override
    public String toString() {
        // Prints msg in quotes and code bare, so an unset reply prints as msg='null', code=0.
        return "WanMsgReadAllResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}
