/*
 * Holds one showcase item: id, name, picture, description, tag, an int normType, a base price and
 * a list of ShopShowcaseNormBean entries. The item price and the per-norm prices are separate
 * values. No method picks one or derives the item price from the list, so the caller decides which
 * to show from normType or the list contents.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A showcase item of a shop with its norms (variants).
 */
public class ShopShowcaseBean implements Serializable {
    private int id;
    private String itemName;
    private String itemPic;
    private String itemDesc;
    private String tag;
    private int normType;
    private double price;
    /**
     * The getter returns this list reference directly, and it is null until setNormList is called,
     * so an item with no norms may hold either null or an empty list.
     */
    private List<ShopShowcaseNormBean> normList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNormType() {
        return normType;
    }

    public void setNormType(int normType) {
        this.normType = normType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<ShopShowcaseNormBean> getNormList() {
        return normList;
    }

    public void setNormList(List<ShopShowcaseNormBean> normList) {
        this.normList = normList;
    }
}
