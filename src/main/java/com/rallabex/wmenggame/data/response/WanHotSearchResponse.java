/*
 * Holds a msg string, an int code and a list of HotSearchItemBean entries, with no total count
 * beside it. Each field has a plain getter and setter, and the list is stored by reference, so
 * edits the caller makes later show up here.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.HotSearchItemBean;

import java.util.List;

public class WanHotSearchResponse {

    private String msg;
    private int code;
    private List<HotSearchItemBean> data;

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

    public List<HotSearchItemBean> getData() {
        return data;
    }

    public void setData(List<HotSearchItemBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the list through List.toString, giving data=[] for an empty list and data=null
        // when it was never set.
        return "WanHotSearchResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
