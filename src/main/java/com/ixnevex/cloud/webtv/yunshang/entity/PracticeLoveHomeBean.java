/*
 * Holds the data of an order home screen: three per-user int counts, a list of full list items and
 * a list of small OrderSimple records. The counts read 0 and the lists read null until their
 * setters run. OrderSimple is a non-static inner class, so each one needs an enclosing
 * PracticeLoveHomeBean to be created and is serialized together with it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：我要点单首页
 *
 */

public class PracticeLoveHomeBean implements Serializable {

    /**
     * userReOrderCount has no comment of its own; like the other counts, it is an int that reads 0
     * until set.
     */
    private int userReOrderCount;
    private int userwaitHanldCount; //我已塞办理数量
    private int userOrderCount; //我要塞数量
    private List<PracticeLoveListBean> relOrderList;
    private List<OrderSimple> recOrderList; //为您推荐
    public int getUserReOrderCount() {
        return userReOrderCount;
    }

    public void setUserReOrderCount(int userReOrderCount) {
        this.userReOrderCount = userReOrderCount;
    }

    public int getUserwaitHanldCount() {
        return userwaitHanldCount;
    }

    public void setUserwaitHanldCount(int userwaitHanldCount) {
        this.userwaitHanldCount = userwaitHanldCount;
    }

    public int getUserOrderCount() {
        return userOrderCount;
    }

    public void setUserOrderCount(int userOrderCount) {
        this.userOrderCount = userOrderCount;
    }

    public List<PracticeLoveListBean> getRelOrderList() {
        return relOrderList;
    }

    public void setRelOrderList(List<PracticeLoveListBean> relOrderList) {
        this.relOrderList = relOrderList;
    }

    public List<OrderSimple> getRecOrderList() {
        return recOrderList;
    }

    public void setRecOrderList(List<OrderSimple> recOrderList) {
        this.recOrderList = recOrderList;
    }

    public class OrderSimple implements Serializable {

        private String orName;
        /**
         * orId is an int, so an OrderSimple whose id was never set reads 0.
         */
        private int orId;
        private String orTitle;

        public String getOrName() {
            return orName;
        }

        public void setOrName(String orName) {
            this.orName = orName;
        }

        public int getOrId() {
            return orId;
        }

        public void setOrId(int orId) {
            this.orId = orId;
        }

        /**
         * getOrTile and setOrTile read and write the orTitle field.
         */
        public String getOrTile() {
            return orTitle;
        }

        public void setOrTile(String orTitle) {
            this.orTitle = orTitle;
        }

        public String getVolName() {
            return volName;
        }

        public void setVolName(String volName) {
            this.volName = volName;
        }

        private String volName;
    }

}
