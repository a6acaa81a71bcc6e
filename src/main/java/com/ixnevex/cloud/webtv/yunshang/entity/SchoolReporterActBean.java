/*
 * Holds one activity: descriptive strings, a count and three independent booleans read through
 * isReportNotStart, isReportOver and isReported. Every value comes in through setters with no
 * checks, so the bean keeps no link between them; reportNotStart and reportOver can both be true
 * if they were set that way.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A school reporter activity and the user's sign-up state in it.
 */
public class SchoolReporterActBean implements Serializable {
    private int id;
    private String title;
    private String logo;
    private String address;
    private String content;
    /**
     * startDate and endDate are unparsed strings, so any ordering or date comparison is left to
     * whoever reads them.
     */
    private String startDate;
    private String endDate;
    /**
     * reportCount is a primitive int that reads 0 until set, and nothing here changes it when
     * reported changes.
     */
    private int reportCount;
    private boolean reportNotStart;
    private boolean reportOver;
    private boolean reported;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public boolean isReportNotStart() {
        return reportNotStart;
    }

    public void setReportNotStart(boolean reportNotStart) {
        this.reportNotStart = reportNotStart;
    }

    public boolean isReportOver() {
        return reportOver;
    }

    public void setReportOver(boolean reportOver) {
        this.reportOver = reportOver;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
