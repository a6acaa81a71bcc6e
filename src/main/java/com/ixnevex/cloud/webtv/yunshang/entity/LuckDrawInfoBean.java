/*
 * One lucky-draw record: phase, code, codeNum, money, receiptDate and status, all kept as text.
 * Numbers and dates therefore keep the form they were given in and must be parsed before any
 * arithmetic or comparison.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class LuckDrawInfoBean implements Serializable {
    private String phase;
    private String code;
    private String codeNum;
    private String money;
    private String receiptDate;
    private String status;

    public String getPhase() {
        return phase;
    }

    public String getCode() {
        return code;
    }

    public String getCodeNum() {
        return codeNum;
    }

    public String getMoney() {
        return money;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getStatus() {
        return status;
    }
}
