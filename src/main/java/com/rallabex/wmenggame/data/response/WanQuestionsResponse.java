/*
 * Carries a list of QuestionBean with a message and an int code. The getter returns the same list
 * reference that was set, not a copy.
 */
package com.rallabex.wmenggame.data.response;

import androidx.annotation.NonNull;

import com.rallabex.wmenggame.data.QuestionBean;

import java.util.List;

public class WanQuestionsResponse {

    private String msg;
    private int code;
    private List<QuestionBean> data;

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

    public List<QuestionBean> getData() {
        return data;
    }

    public void setData(List<QuestionBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        // The list prints through List.toString, which shows each QuestionBean's own toString
        // inside brackets.
        return "WanQuestionsResponse{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
