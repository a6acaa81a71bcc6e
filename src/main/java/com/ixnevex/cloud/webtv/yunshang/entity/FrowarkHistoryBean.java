/*
 * One entry of the withdrawal history: money and gmtCreate as text, and process as an int that
 * reads 0 when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class FrowarkHistoryBean implements Serializable {
    private String money;
    private String gmtCreate;
    private int process;

    public String getMoney() {
        return money;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getProcess() {
        return process;
    }
}
