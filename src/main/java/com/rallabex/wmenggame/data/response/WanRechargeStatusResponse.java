/*
 * Holds a recharge status reply as three Strings: message, code and charge. Because code and
 * charge are text, an absent value is null rather than 0, and any numeric use needs parsing by the
 * reader.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

public class WanRechargeStatusResponse {

    private String msg;
    private String code;
    private String charge;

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

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes code and charge, so a null value shows as 'null' inside the quotes.
        return "WanRechargeStatusResponse{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", charge='" + charge + '\'' +
                '}';
    }
}
