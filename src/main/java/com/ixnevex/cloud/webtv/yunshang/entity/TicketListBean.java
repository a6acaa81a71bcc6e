/*
 * Describes one ticketed activity in a list: cover, name, place, detail text, the ticketing and
 * event time windows, ticket totals and two flags about the user. All fields are plain mutable
 * properties with no checks between them, so nothing here keeps a start before its end or percent
 * within any range.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A ticketed activity and how far its tickets are taken.
 */
public class TicketListBean implements Serializable {
    private int id;
    private String cover;
    private String name;
    private String status;
    /**
     * The four times are strings and are never parsed here; comparing them to decide what is open
     * is left to whoever reads them.
     */
    private String ticketStart;
    private String ticketEnd;
    private String startTime;
    private String endTime;
    /**
     * An int total that defaults to 0 when never set, as do percent and empty.
     */
    private int sumTicket;
    /**
     * Held as an int, so progress is stored in whole steps only.
     */
    private int percent;
    /**
     * Booleans default to false, so an entry whose grabbed or relation was never set reads as not
     * grabbed and not related.
     */
    private boolean grabbed;
    private int empty;
    private boolean relation;
    private String address;
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTicketStart() {
        return ticketStart;
    }

    public void setTicketStart(String ticketStart) {
        this.ticketStart = ticketStart;
    }

    public String getTicketEnd() {
        return ticketEnd;
    }

    public void setTicketEnd(String ticketEnd) {
        this.ticketEnd = ticketEnd;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSumTicket() {
        return sumTicket;
    }

    public void setSumTicket(int sumTicket) {
        this.sumTicket = sumTicket;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isGrabbed() {
        return grabbed;
    }

    public void setGrabbed(boolean grabbed) {
        this.grabbed = grabbed;
    }

    public int getEmpty() {
        return empty;
    }

    public void setEmpty(int empty) {
        this.empty = empty;
    }

    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
