/*
 * Holds one section's id, name, cover address and menuType, with no logic. There is only the
 * implicit no-argument constructor, so every value arrives through a setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A news section; menuType tells which list shows it.
 */
public class SectionBean implements Serializable {
    private int sectionId;
    private String sectionName;
    private String sectionCover;
    /**
     * menuType is a plain int that reads 0 when unset, so a missing value looks the same as a real
     * 0.
     */
    private int menuType;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionCover() {
        return sectionCover;
    }

    public void setSectionCover(String sectionCover) {
        this.sectionCover = sectionCover;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }
}
