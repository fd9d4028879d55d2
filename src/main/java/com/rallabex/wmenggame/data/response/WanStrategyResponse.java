/*
 * Carries a list of StrategyItemBean with a message and an int code. The list reference passes
 * through the getter and setter untouched.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.StrategyItemBean;

import java.util.List;

public class WanStrategyResponse {

    private String msg;
    private int code;
    /**
     * May be null when no list was set, so a null check must come before iterating.
     */
    private List<StrategyItemBean> data;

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

    public List<StrategyItemBean> getData() {
        return data;
    }

    public void setData(List<StrategyItemBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // Each StrategyItemBean appears through its own toString inside the list's brackets.
        return "WanStrategyResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
