/*
 * Bundles the option lists for an order screen, namely organisations, order types and streets,
 * each stored and returned as given and null until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：我要塞界面实体
 *
 */

public class PracticeOrderListBean implements Serializable {

    private List<PracticeTeamBean> orgList;
    private List<PracticeOrderOptionBean> types;
    /**
     * Streets use the generic PracticeListBean item type rather than a type of their own.
     */
    private List<PracticeListBean> streetList;

    public List<PracticeTeamBean> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<PracticeTeamBean> orgList) {
        this.orgList = orgList;
    }

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public void setTypes(List<PracticeOrderOptionBean> types) {
        this.types = types;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }
}
