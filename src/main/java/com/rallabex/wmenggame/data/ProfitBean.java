/*
 * Wraps one public boolean, rechargeProfit, with no behavior.
 */
package com.rallabex.wmenggame.data;

public class ProfitBean {
    public boolean rechargeProfit;
}
