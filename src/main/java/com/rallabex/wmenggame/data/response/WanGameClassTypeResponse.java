/*
 * Holds a msg string, an int code and a list of GameClassTypeItemBean entries, with no total
 * count. Each field has a plain getter and setter, and the list is stored by reference without a
 * copy, so changes the caller makes later show up here.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.GameClassTypeItemBean;

import java.util.List;

public class WanGameClassTypeResponse {

    private String msg;
    private int code;
    private List<GameClassTypeItemBean> data;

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

    public List<GameClassTypeItemBean> getData() {
        return data;
    }

    public void setData(List<GameClassTypeItemBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the list through List.toString, giving data=null when it was never set.
        return "WanGameClassTypeResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
