/*
 * Pairs an item code string with an item value string through plain getters and setters; toString
 * prints both and writes null for any field not yet set.
 */
package com.rallabex.wmenggame.data;

public class GameClassTypeItemBean {

    private String itemCode;
    private String itemValue;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    @Override
    public String toString() {
        return "GameClassTypeItemBean{" +
                "itemCode='" + itemCode + '\'' +
                ", itemValue='" + itemValue + '\'' +
                '}';
    }
}
