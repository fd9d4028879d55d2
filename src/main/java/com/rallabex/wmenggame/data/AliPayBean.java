/*
 * Holds a payment response's order info string and order number through plain getters and setters;
 * toString prints both and writes unset fields as null.
 */
package com.rallabex.wmenggame.data;

public class AliPayBean {

    private String orderInfo;
    private String orderNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        return "AliPayBean{" +
                "orderInfo='" + orderInfo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }
}
