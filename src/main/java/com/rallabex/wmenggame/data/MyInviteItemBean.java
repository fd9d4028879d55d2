/*
 * Holds one invite record with get time, phone, type, enable amount and amount, all strings behind
 * plain accessors; toString prints all five.
 */
package com.rallabex.wmenggame.data;

public class MyInviteItemBean {

    /**
     * This is a field despite its name, so its accessors are getGetTime and setGetTime.
     */
    private String getTime;
    private String phone;
    private String type;
    /**
     * Amounts are strings, so arithmetic needs parsing first, and a null value passes through
     * unchanged.
     */
    private String enableAmount;
    private String amount;

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
        return "MyInviteItemBean{" +
                "getTime='" + getTime + '\'' +
                ", phone='" + phone + '\'' +
                ", type='" + type + '\'' +
                ", enableAmount='" + enableAmount + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
