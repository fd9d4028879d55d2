/*
 * Holds classify, amount and enable amount strings behind plain accessors with no checks; toString
 * prints all three.
 */
package com.rallabex.wmenggame.data;

public class GetMonthCardBean {

    private String classify;
    /**
     * Amounts stay strings, so callers parse them before any arithmetic; a null or non-numeric
     * value is passed through unchanged.
     */
    private String amount;
    private String enableAmount;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(String enableAmount) {
        this.enableAmount = enableAmount;
    }

    @Override
    public String toString() {
        return "GetMonthCardBean{" +
                "classify='" + classify + '\'' +
                ", amount='" + amount + '\'' +
                ", enableAmount='" + enableAmount + '\'' +
                '}';
    }
}
