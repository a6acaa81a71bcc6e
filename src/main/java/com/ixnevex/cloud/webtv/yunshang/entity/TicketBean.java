/*
 * Describes one ticket order: the tickets it holds, the activity's name, date and address, a QR
 * code value, and the order's status and last update time. Every field is a plain mutable
 * property, and both types are Serializable, so the order can travel whole with its tickets
 * included.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A ticket order of the user.
 */
public class TicketBean implements Serializable {
    /**
     * The list is stored and returned by reference, with no copy and no null check.
     */
    private List<Ticket> tickets;
    /**
     * Kept as a string, so nothing here parses or checks it as a number.
     */
    private String num;
    private String activityName;
    private String activityDate;
    private String activityAddress;
    private String qrcode;
    /**
     * A string, not an enum, so any status value the payload holds is kept as it is.
     */
    private String orderStatus;
    private String updateTime;

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class Ticket implements Serializable {
        /**
         * An int, so it defaults to 0 when never set.
         */
        private int id;
        private String name;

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
    }
}
