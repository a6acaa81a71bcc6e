/*
 * Offline campaign details: name, summary, startTime, endTime and address, all text. The times
 * keep the form they were given in and need parsing before they can be compared.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class OffLineCampaignDetailBean implements Serializable {
    private String name;
    private String summary;
    private String startTime;
    private String endTime;
    private String address;

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }
}
