/*
 * Holds a msg string, an int code, a CommonPayBean payload and an orderNo string that sits beside
 * the payload rather than inside it. Each field has a plain getter and setter and starts at 0 or
 * null until set. No field is derived from another, so the orderNo and the payload are set
 * separately.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.CommonPayBean;

public class WanCommonPayResponse {

    private String msg;
    private int code;
    private CommonPayBean data;
    private String orderNo;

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

    public CommonPayBean getData() {
        return data;
    }

    public void setData(CommonPayBean data) {
        this.data = data;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the payload through its own toString and the orderNo inside single quotes, for
        // example orderNo='null' when it was never set.
        return "WanCommonPayResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
