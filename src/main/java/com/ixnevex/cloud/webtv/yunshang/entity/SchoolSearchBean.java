/*
 * Holds search results split into three typed lists: schools, vlogs and reporter activities, each
 * with a plain getter and setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 校园 搜索
 */
public class SchoolSearchBean implements Serializable {
    /**
     * Any list the source leaves out stays null rather than empty, so callers should check before
     * iterating or reading its size.
     */
    private List<SchoolListBean> schoolList;
    private List<SchoolVlogBean> vlogList;
    private List<SchoolReporterActBean> reportActivityList;

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        this.schoolList = schoolList;
    }

    public List<SchoolVlogBean> getVlogList() {
        return vlogList;
    }

    public void setVlogList(List<SchoolVlogBean> vlogList) {
        this.vlogList = vlogList;
    }

    public List<SchoolReporterActBean> getReportActivityList() {
        return reportActivityList;
    }

    public void setReportActivityList(List<SchoolReporterActBean> reportActivityList) {
        this.reportActivityList = reportActivityList;
    }
}
