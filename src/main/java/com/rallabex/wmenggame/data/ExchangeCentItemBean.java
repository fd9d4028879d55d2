/*
 * Holds one record of amounts, score, afterScore, type and creation time in public fields that
 * callers read directly, with a toString for logging.
 */
package com.rallabex.wmenggame.data;

public class ExchangeCentItemBean {
    public int enableAmount;
    public int amount;
    public int score;
    public int afterScore;
    public String type;
    public String createTime;

    @Override
    public String toString() {
        return "ExchangeCentItemBean{" +
                "enableAmount=" + enableAmount +
                "amount=" + amount +
                "score=" + score +
                "afterScore=" + afterScore +
                "type=" + type +
                "createTime=" + createTime +
                '}';
    }
}
