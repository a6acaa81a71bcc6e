/*
 * Carries the choices used to fill in an organisation registration form: type tags plus street,
 * place and center lists. Each list is stored and returned as given and is null until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：实公益——组织注册实体
 *
 */

public class PracticeTeamSignBean implements Serializable {

    /**
     * typeList is the only list of PracticeSignTagBean; the street, place and center lists all
     * share PracticeListBean, so only their field tells them apart.
     */
    private List<PracticeSignTagBean> typeList;
    private List<PracticeListBean> streetList;
    private List<PracticeListBean> placeList;
    private List<PracticeListBean> centerList;

    public List<PracticeSignTagBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<PracticeSignTagBean> typeList) {
        this.typeList = typeList;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }

    public List<PracticeListBean> getPlaceList() {
        return placeList;
    }

    public void setPlaceList(List<PracticeListBean> placeList) {
        this.placeList = placeList;
    }

    public List<PracticeListBean> getCenterList() {
        return centerList;
    }

    public void setCenterList(List<PracticeListBean> centerList) {
        this.centerList = centerList;
    }
}
