/*
 * Holds a WxPayBean payload together with an orderNo, plus a message and an int code. The orderNo
 * sits beside data rather than inside it.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.WxPayBean;

public class WanWxRechargeResponse {

    private String msg;
    private int code;
    private WxPayBean data;
    /**
     * Kept outside the payload, so it can be read even when data is null.
     */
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

    public WxPayBean getData() {
        return data;
    }

    public void setData(WxPayBean data) {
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
        // Both msg and orderNo are quoted, so an unset order number prints as orderNo='null'.
        return "WanWxRechargeResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
