/*
 * Splits a home page's entries into five lists of the same item type, named menu, top, middle,
 * information and bottom, each set and read as a whole list. Getters return the stored list
 * itself, so a caller's edits show here, and any section never set is null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：单位首页实体,下属包含每个模块的显示信息
 *
 */

public class PracticeHomeMenuListBean implements Serializable{

    /**
     * All five fields share PracticeHomeMenuBean, so only the list that holds an entry decides
     * which section it falls in.
     */
    private List<PracticeHomeMenuBean> menu;
    private List<PracticeHomeMenuBean> top;
    private List<PracticeHomeMenuBean> middle;
    private List<PracticeHomeMenuBean> information;
    private List<PracticeHomeMenuBean> bottom;

    public List<PracticeHomeMenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<PracticeHomeMenuBean> menu) {
        this.menu = menu;
    }

    public List<PracticeHomeMenuBean> getTop() {
        return top;
    }

    public void setTop(List<PracticeHomeMenuBean> top) {
        this.top = top;
    }

    public List<PracticeHomeMenuBean> getMiddle() {
        return middle;
    }

    public void setMiddle(List<PracticeHomeMenuBean> middle) {
        this.middle = middle;
    }

    public List<PracticeHomeMenuBean> getInformation() {
        return information;
    }

    public void setInformation(List<PracticeHomeMenuBean> information) {
        this.information = information;
    }

    public List<PracticeHomeMenuBean> getBottom() {
        return bottom;
    }

    public void setBottom(List<PracticeHomeMenuBean> bottom) {
        this.bottom = bottom;
    }
}
