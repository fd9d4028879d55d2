/*
 * Local money option row with public fields and setters but no getters: an amount, a discount and
 * two tag strings that use "1" and "0".
 */
package com.rallabex.wmenggame.data;

//# 金额类型
//
//# 本地bean

public class MoneyItem {
    public String default_money;
    public String discount;//折扣
    public String selectTag;//选中直接状态 选中“1”，不选“0”
    public String showTag;// 标记变色的 选中“1”，不选“0”

    /**
     * The three-argument form fixes showTag at "0", so the row starts unhighlighted whatever
     * selectTag is.
     */
    public MoneyItem(String default_money, String discount, String selectTag) {
        this.default_money = default_money;
        this.discount = discount;
        this.selectTag = selectTag;
        this.showTag = "0";
    }

    /**
     * The four-argument form sets showTag too, letting a row start highlighted.
     */
    public MoneyItem(String default_money, String discount, String selectTag, String showTag) {
        this.default_money = default_money;
        this.discount = discount;
        this.selectTag = selectTag;
        this.showTag = showTag;
    }

    public void setDefault_money(String default_money) {
        this.default_money = default_money;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }
}
