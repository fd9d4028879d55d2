// Stand-in for the bytedance AppLog SDK (RangersAppLog), which no registry serves; it records and sends nothing.
package com.bytedance.applog.game;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
    }
}
