/*
 * Carries one game's discount details in public fields that callers read directly: first and
 * continued recharge names and discounts as Strings, plus int flags. gameAccList keeps its entries
 * as raw fastjson JSONObject values rather than typed beans, so readers fetch each value by key.
 * waterMark is an int here, while the other beans store it as a String.
 */
package com.rallabex.wmenggame.data;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GameDiscountDataInfo {
    public String discountType;
    public String rechargeFristName;
    public String rechargeFristDiscount;
    public String rechargeContinueName;
    public String rechargeContinueDiscount;
    public int isH5;
    public int control;
    public int applyDiscount;
    public int havaGift;
    public String openServerDate;
    public int waterMark;
    /**
     * Each element is an untyped fastjson JSONObject, so a wrong key or wrong value type shows up
     * only when a reader looks that value up.
     */
    public List<JSONObject> gameAccList;

    @Override
    public String toString() {
        return "GameDiscountDataInfo{" +
                "discountType='" + discountType + '\'' +
                ", rechargeFristName='" + rechargeFristName + '\'' +
                ", rechargeFristDiscount='" + rechargeFristDiscount + '\'' +
                ", rechargeContinueName='" + rechargeContinueName + '\'' +
                ", rechargeContinueDiscount='" + rechargeContinueDiscount + '\'' +
                ", isH5=" + isH5 +
                ", control=" + control +
                ", applyDiscount=" + applyDiscount +
                ", havaGift=" + havaGift +
                ", openServerDate='" + openServerDate + '\'' +
                ", waterMark=" + waterMark +
                ", gameAccList=" + gameAccList +
                '}';
    }
}
