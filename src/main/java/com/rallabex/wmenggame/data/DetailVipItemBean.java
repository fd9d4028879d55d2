/*
 * Holds one VIP option's name, current price and original price as strings. It is Serializable so
 * it can be passed in a Bundle or Intent extra.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing the
 * fields changes that id.
 */
public class DetailVipItemBean implements Serializable {

    /**
     * No-arg constructor for creating an empty instance and setting values later.
     */
    public DetailVipItemBean() {
    }

    /**
     * Sets all three values at once, in the order name, real price, old price.
     */
    public DetailVipItemBean(String vipName, String realPrice, String oldPrice) {
        this.vipName = vipName;
        this.realPrice = realPrice;
        this.oldPrice = oldPrice;
    }

    private String vipName;
    private String realPrice;
    private String oldPrice;

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    @Override
    public String toString() {
        // Prints all three values quoted, so an unset one shows as 'null'.
        return "DetailVipItemBean{" +
                "vipName='" + vipName + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", oldPrice='" + oldPrice + '\'' +
                '}';
    }
}
