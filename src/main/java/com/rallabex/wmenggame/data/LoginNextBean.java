/*
 * Holds an int picCodeStatus and a token string behind plain accessors; picCodeStatus reads 0
 * until set, and toString prints both.
 */
package com.rallabex.wmenggame.data;

public class LoginNextBean {

    private int picCodeStatus;
    private String token;

    public int getPicCodeStatus() {
        return picCodeStatus;
    }

    public void setPicCodeStatus(int picCodeStatus) {
        this.picCodeStatus = picCodeStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginNextBean{" +
                "picCodeStatus=" + picCodeStatus +
                ", token='" + token + '\'' +
                '}';
    }
}
