/*
 * Holds three public int fields, enableAmount, amount and score, each 0 until assigned, plus a
 * toString for logging.
 */
package com.rallabex.wmenggame.data;

public class ExchangeCentTipBean {
    public int enableAmount;
    public int amount;
    public int score;

    @Override
    public String toString() {
        return "ExchangeCentTipBean{" +
                "enableAmount=" + enableAmount +
                "amount=" + amount +
                "score=" + score +
                '}';
    }
}
