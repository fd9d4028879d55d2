/*
 * Holds one public String, rechargePercent, also settable through its setter.
 */
package com.rallabex.wmenggame.data;

public class RechargePercentBean {
    public String rechargePercent;
    public void setRechargePercent(String rechargePercent) {
        this.rechargePercent = rechargePercent;
    }
}
