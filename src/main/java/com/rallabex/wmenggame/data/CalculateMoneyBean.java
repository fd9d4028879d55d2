/*
 * Holds the outcome of an amount calculation: three money values as strings and a minimum and
 * maximum limit as ints. Getters and setters only, with no check that amount falls between
 * minLimit and maxLimit or that minLimit is no larger than maxLimit.
 */
package com.rallabex.wmenggame.data;

/**
 * describe: 计算出的金额
 */

public class CalculateMoneyBean {

    private String discountMoney;
    private String realPyaMoney;
    private String amount;
    /**
     * Ints default to 0, so an unset limit reads as 0 rather than as absent.
     */
    private int minLimit;
    private int maxLimit;

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getRealPyaMoney() {
        return realPyaMoney;
    }

    public void setRealPyaMoney(String realPyaMoney) {
        this.realPyaMoney = realPyaMoney;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    @Override
    public String toString() {
        // The int limits are printed inside quotes like the strings, for example minLimit='5'.
        return "CalculateMoneyBean{" +
                "discountMoney='" + discountMoney + '\'' +
                ", realPyaMoney='" + realPyaMoney + '\'' +
                ", amount='" + amount + '\'' +
                ", minLimit='" + minLimit + '\'' +
                ", maxLimit='" + maxLimit + '\'' +
                '}';
    }
}
