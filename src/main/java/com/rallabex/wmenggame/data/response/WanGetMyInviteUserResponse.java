/*
 * Holds a msg string, an int code, a list of MyInviteUserItemBean entries and an int totalCount,
 * each with a plain getter and setter. The totalCount is stored apart from the list and never
 * updated from it, and the list is kept by reference, not copied.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.MyInviteUserItemBean;

import java.util.List;

public class WanGetMyInviteUserResponse {

    private String msg;
    private int code;
    private List<MyInviteUserItemBean> data;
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

    public List<MyInviteUserItemBean> getData() {
        return data;
    }

    public void setData(List<MyInviteUserItemBean> data) {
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
        // Prints the list through List.toString, so each entry shows through its own toString,
        // followed by the separate totalCount.
        return "WanGetMyInviteUserResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
