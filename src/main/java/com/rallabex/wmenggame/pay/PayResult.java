/*
 * Wraps a payment result map by copying four known keys into fields that the getters expose; any
 * other key is ignored.
 */
package com.rallabex.wmenggame.pay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String orderNo;

    /**
     * A null map returns at once and leaves every field null. Keys are matched by exact equality,
     * so a missing key leaves its field null; for example, a map holding only resultStatus yields
     * null for result, memo and orderNo.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            } else if (TextUtils.equals(key, "orderNo")) {
                orderNo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Null fields print as the word null, for example resultStatus='null'.
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                '}';
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
