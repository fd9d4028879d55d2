/*
 * Holds a message, an int code and a list of RechargeItemBean. It has the same shape as
 * WanRechargeListResponse without totalCount, so it carries no paging total.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.RechargeItemBean;

import java.util.List;

public class WanQuickRechargeResponse {

    private String msg;
    private int code;
    /**
     * Null until set, so a reader sees a missing list and an empty list as different states.
     */
    private List<RechargeItemBean> data;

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

    public List<RechargeItemBean> getData() {
        return data;
    }

    public void setData(List<RechargeItemBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "WanQuickRechargeResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
