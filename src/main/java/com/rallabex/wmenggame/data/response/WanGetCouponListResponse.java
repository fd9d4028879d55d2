/*
 * Holds a msg string, an int code, a list of CouponBean entries and an int totalCount, each with a
 * plain getter and setter. The totalCount is stored apart from the list, so setting one never
 * changes the other, and the list is kept by reference.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.CouponBean;

import java.util.List;

public class WanGetCouponListResponse {

    private String msg;
    private int code;
    private List<CouponBean> data;
    private int totalCount;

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

    public List<CouponBean> getData() {
        return data;
    }

    public void setData(List<CouponBean> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the list through List.toString, for example data=[] when empty, and then the
        // totalCount, which reads 0 if never set.
        return "WanGetCouponListResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
