/*
 * Public string fields for one payment request: order data plus parameters including a nonce,
 * timestamp and sign.
 */
package com.rallabex.wmenggame.data;

public class PayBean {
    public String orderInfo;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String ex_package;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderNo;
}
