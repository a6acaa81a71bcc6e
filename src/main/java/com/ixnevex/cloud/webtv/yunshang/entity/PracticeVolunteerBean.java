/*
 * Describes one volunteer with identity, contact and QR code fields, activity and service counts,
 * rank positions, scores, the organisations joined and any warning records. Every number is an int
 * that reads 0 until set, and every list is null until set. isSelected is a plain boolean kept
 * beside this data, false until setSelected is called. The same type also serves as the element of
 * the volunteer ranking lists.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：实公益——志愿者注册实体
 *
 */

public class PracticeVolunteerBean implements Serializable{

    /**
     * id is an int, so an unset id reads 0.
     */
    private int id; //志愿者账号
    private String name; //志愿者姓名
    private String logo; //志愿者头像
    private int loveQuantity;
    private int serviceTimes;
    private String sex;
    private String createDate; //入住时间

    private int serviceNums; //活动总数量

    /**
     * orgs and punish are returned as the stored lists, so a caller's edits show here.
     */
    private List<PracticeTeamBean> orgs; //所属组织

    public List<PracticeWarnBean> getPunish() {
        return punish;
    }

    public void setPunish(List<PracticeWarnBean> punish) {
        this.punish = punish;
    }

    private List<PracticeWarnBean> punish; //志愿者违规信息

    /**
     * The boolean accessors are named isSelected and setSelected, not getIsSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * isJoin is an int, not a boolean, and nothing here checks which values it takes.
     */
    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    private int isJoin;

    /**
     * level is an int that reads 0 until set; no range is enforced here.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int level;

    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<PracticeTeamBean> orgs) {
        this.orgs = orgs;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public void setServiceNums(int serviceNums) {
        this.serviceNums = serviceNums;
    }


    private String qrcode; //志愿者二维码地址

    //志愿者中心排行

    private int ranking; //注册时间排行

    /**
     * orgRanking and ranking are separate positions, each set on its own, and neither is computed
     * from the scores here.
     */
    private int orgRanking;//从属单位志愿者排行

    /**
     * annualScore and totalScore are independent ints; nothing here keeps annualScore at or below
     * totalScore.
     */
    private int annualScore; //年度积分

    private int totalScore; //累计积分

    /**
     * phoneNum is kept as a string, so leading zeros and symbols survive unchanged.
     */
    private String phoneNum; //志愿者联系电话

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getOrgRanking() {
        return orgRanking;
    }

    public void setOrgRanking(int orgRanking) {
        this.orgRanking = orgRanking;
    }

    public int getAnnualScore() {
        return annualScore;
    }

    public void setAnnualScore(int annualScore) {
        this.annualScore = annualScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLoveQuantity() {
        return loveQuantity;
    }

    public void setLoveQuantity(int loveQuantity) {
        this.loveQuantity = loveQuantity;
    }

    public int getServiceTimes() {
        return serviceTimes;
    }

    public void setServiceTimes(int serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
