/*
 * Serializable record of one day's sign-in state: a text label, dateName, plus two int flags,
 * isSignIn and isGetCoupon, each reached through a plain getter and setter. The class assigns no
 * meaning to the flag values and never relates the two. toString prints all three fields.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class SignInDayBean implements Serializable {
    private int isGetCoupon;
    private String dateName; // 描述
    private int isSignIn;  // 是否签到

    public int getIsGetCoupon() {
        return isGetCoupon;
    }

    public void setIsGetCoupon(int isGetCoupon) {
        this.isGetCoupon = isGetCoupon;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    @Override
    public String toString() {
        return "SignInDayBean{" +
                "isGetCoupon=" + isGetCoupon +
                ", dateName='" + dateName + '\'' +
                ", isSignIn=" + isSignIn +
                '}';
    }
}
