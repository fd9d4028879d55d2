/*
 * Holds seven string fields, appid, partnerid, prepayid, noncestr, timestamp, ex_package and sign,
 * each with its own getter and setter and each null until set. No field is checked, converted or
 * computed from another, so each value comes back exactly as it was set. The timestamp is kept as
 * a String rather than a number, so any numeric form has to be produced before setTimestamp is
 * called.
 */
package com.rallabex.wmenggame.data;

public class WxPayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The bare word package is a Java keyword and cannot name a field, so this field and its
     * accessors use ex_package.
     */
    private String ex_package;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getEx_package() {
        return ex_package;
    }

    public void setEx_package(String ex_package) {
        this.ex_package = ex_package;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, sign included, each inside single quotes.
        return "WxPayBean{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", ex_package='" + ex_package + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
