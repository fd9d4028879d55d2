/*
 * Holds a msg string, an int code, a list of GameClassItemBean entries and an int totalCount, each
 * with a plain getter and setter. The totalCount is stored apart from the list, so it can differ
 * from data.size(), and the list is kept by reference, not copied.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.GameClassItemBean;

import java.util.List;

public class WanGameClassListResponse {

    private String msg;
    private int code;
    private List<GameClassItemBean> data;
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

    public List<GameClassItemBean> getData() {
        return data;
    }

    public void setData(List<GameClassItemBean> data) {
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
        // Prints the list through List.toString, for example data=[] when empty or data=null when
        // unset, then the separate totalCount.
        return "WanGameClassListResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
