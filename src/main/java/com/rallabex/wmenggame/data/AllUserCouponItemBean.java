/*
 * Holds one coupon record keyed by a phone string, with the enable amount and the amount also kept
 * as strings. The accessors do no conversion or checks, and toString prints all three fields.
 */
package com.rallabex.wmenggame.data;

public class AllUserCouponItemBean {

    private String phone;
    /**
     * Both amounts are strings, so any arithmetic needs parsing first.
     */
    private String enableAmount;
    private String amount;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "AllUserCouponItemBean{" +
                "phone='" + phone + '\'' +
                ", enableAmount='" + enableAmount + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
