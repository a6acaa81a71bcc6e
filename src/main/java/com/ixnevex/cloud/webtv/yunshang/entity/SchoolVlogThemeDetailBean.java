/*
 * Holds one theme together with its vlogs: the theme's id, name, image address and info, plus a
 * list of SchoolVlogBean items. The image field here is named imgUrl, unlike imageUrl in
 * SchoolThemeBean, so copying data between the two means mapping that field by hand.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A vlog theme with its vlogs.
 */
public class SchoolVlogThemeDetailBean implements Serializable {
    private int id;
    private String name;
    private String imgUrl;
    private String info;
    private List<SchoolVlogBean> vlogList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<SchoolVlogBean> getVlogList() {
        return vlogList;
    }

    public void setVlogList(List<SchoolVlogBean> vlogList) {
        this.vlogList = vlogList;
    }
}
