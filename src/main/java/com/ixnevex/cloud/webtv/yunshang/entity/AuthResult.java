/*
 * Builds all of its state once, in the constructor, from a result map and then exposes it through
 * getters; a null map leaves every field null. resultCode is derived by scanning the result text,
 * and toString prints the status, the memo and the raw result.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorization: the status and memo of the call, and the result_code read
 * from its "k=v&k=v" result text.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * @param rawResult      the map the Alipay SDK returns (resultStatus, result, memo)
     * @param removeBrackets strip the double quotes around the values in result
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Splits on every '&' and keeps the last result_code pair it finds; for example,
        // a=1&result_code="200" yields 200 when removeBrackets is true and "200", quotes included,
        // when it is false.
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                if (pair.startsWith("result_code=")) {
                    resultCode = value(pair.substring("result_code=".length()), removeBrackets);
                }
            }
        }
    }

    private static String value(String v, boolean removeBrackets) {
        // Strips only one outer pair, and only when both ends are quotes; a lone quote stays, and
        // the two-character input "" becomes an empty string.
        if (removeBrackets && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            return v.substring(1, v.length() - 1);
        }
        return v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
