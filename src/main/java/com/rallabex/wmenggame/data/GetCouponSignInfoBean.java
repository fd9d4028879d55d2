/*
 * Carries coupon sign-in data: a continuous day count, two strings named SIGN_IN_3 and SIGN_IN_7,
 * and a per-day list of SignInDayBean, each read and written through plain accessors.
 */
package com.rallabex.wmenggame.data;

import java.util.List;

public class GetCouponSignInfoBean {

    /**
     * An int defaulting to 0, so a zero streak and a missing value look the same.
     */
    private int continueDays;
    private String SIGN_IN_3;
    private String SIGN_IN_7;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<SignInDayBean> resultList;

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public String getSIGN_IN_3() {
        return SIGN_IN_3;
    }

    public void setSIGN_IN_3(String SIGN_IN_3) {
        this.SIGN_IN_3 = SIGN_IN_3;
    }

    public String getSIGN_IN_7() {
        return SIGN_IN_7;
    }

    public void setSIGN_IN_7(String SIGN_IN_7) {
        this.SIGN_IN_7 = SIGN_IN_7;
    }

    public List<SignInDayBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<SignInDayBean> resultList) {
        this.resultList = resultList;
    }

    @Override
    public String toString() {
        return "GetCouponSignInfoBean{" +
                "continueDays=" + continueDays +
                "SIGN_IN_3=" + SIGN_IN_3 +
                "SIGN_IN_7=" + SIGN_IN_7 +
                ", resultList=" + resultList +
                '}';
    }
}
