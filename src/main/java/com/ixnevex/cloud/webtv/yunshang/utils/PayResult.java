/*
 * Copies resultStatus and result out of the map returned by the Alipay payment call.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.util.Map;

/**
 * Result map of an Alipay payment: resultStatus ("9000" = paid), result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // For example, a paid result prints as resultStatus={9000};result={...}.
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }

}
