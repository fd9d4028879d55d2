/*
 * Holds a message and a status code. Unlike most replies here the code is a String, so a missing
 * code is null rather than 0.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

public class WanOneRechargeStatusResponse {

    private String msg;
    private String code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @NonNull
    @Override
    public String toString() {
        // The code is quoted like msg because it is text, so an unset code prints as code='null'.
        return "WanOneRechargeStatusResponse{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
