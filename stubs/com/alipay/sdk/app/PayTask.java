/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves: there is
 * no payment service here, so every payment answers unpaid (resultStatus "4000"). Only a test's
 * own call to setTestResultStatus changes the status answered.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "4000";

    private static volatile String testResultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus every later payV2 answers. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Both arguments are ignored and the answer returns at once, whereas Alipay's payV2 blocks
     * until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = testResultStatus;
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "no payment service" : "");
        return result;
    }
}
