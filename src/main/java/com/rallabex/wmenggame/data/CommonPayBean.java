/*
 * Adds read-only getters over fields inherited from PayBean: order info, app and partner ids,
 * prepay id, package, nonce, timestamp, signature and order number. It declares no setters of its
 * own.
 */
package com.rallabex.wmenggame.data;

public class CommonPayBean extends PayBean {

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getEx_package() {
        return ex_package;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
