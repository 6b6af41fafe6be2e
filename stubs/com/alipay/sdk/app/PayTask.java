/*
 * Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask. Not the SDK: a plain local
 * stand-in that never takes a payment. pay() answers unpaid,
 * "resultStatus={6001};memo={};result={}", at once, on the calling thread, and ignores the order.
 * Only test code may set the static resultStatus (e.g. to "9000") to make it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * Tests only: the status pay() reports. The app never writes it; it stays "6001" (unpaid).
     */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
