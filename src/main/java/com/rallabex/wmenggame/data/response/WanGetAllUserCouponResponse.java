/*
 * Holds a msg string, an int code and a list of AllUserCouponItemBean entries, with no total count
 * beside it. Each field has a plain getter and setter, and the list is stored by reference, so
 * edits the caller makes later show up here.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.AllUserCouponItemBean;

import java.util.List;

public class WanGetAllUserCouponResponse {

    private String msg;
    private int code;
    private List<AllUserCouponItemBean> data;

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

    public List<AllUserCouponItemBean> getData() {
        return data;
    }

    public void setData(List<AllUserCouponItemBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the list through List.toString, which in turn calls each item's toString, or
        // prints data=null when unset.
        return "WanGetAllUserCouponResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
