/*
 * One row of a balance history, with time, trade type, trade amount and after-money all kept as
 * display strings. The class does no parsing or formatting, so values come back from the getters
 * exactly as set.
 */
package com.rallabex.wmenggame.data;

//余额明细条目
public class BalanceItemBean {
    /**
     * Stored as a preformatted string rather than a date, so sorting by this field is textual.
     */
    private String createTimeStr;
    private String tradeTypeName;
    private String tradeMoney;
    private String afterMoney;

    public String getAfterMoney() {
        return afterMoney;
    }

    public void setAfterMoney(String afterMoney) {
        this.afterMoney = afterMoney;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }

    public void setTradeTypeName(String tradeTypeName) {
        this.tradeTypeName = tradeTypeName;
    }

    @Override
    public String toString() {
        // Every field is printed quoted, so an unset value shows as 'null'.
        return "BalanceItemBean{" +
                "createTimeStr='" + createTimeStr + '\'' +
                ", tradeTypeName='" + tradeTypeName + '\'' +
                ", tradeMoney='" + tradeMoney + '\'' +
                ", afterMoney='" + afterMoney + '\'' +
                '}';
    }
}
