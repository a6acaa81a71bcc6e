/*
 * Holds one volunteer's detail record as plain mutable state: profile and score fields plus lists
 * of teams, activities and warning entries. Each field is read and written through a matching
 * getter and setter, with no checks and no derived values. Getters return the stored field itself,
 * so a caller that changes a returned list changes this object. Fields that are never set keep
 * Java defaults: 0 for the ints and null for the strings and lists, so every list needs a null
 * check before use.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeVolunteerDetailBean implements Serializable {
    private int id;
    private String name;
    private String sex;
    /**
     * The three ranking fields are kept as text while the scores and counts are ints, so comparing
     * or sorting by rank needs parsing first.
     */
    private String ranking;
    private int level;          //级别
    private String rankingByTime;       //服务时间排名
    private String rankingByActNum;     //活动排名
    private String phoneNum;
    /**
     * The int counters and scores below default to 0, so an unset value cannot be told apart from
     * a real zero.
     */
    private int loveQuantity;
    private int serviceTimes;
    private int serviceNums;
    private int totalScore;
    /**
     * Stored separately from annualScore, and no accessor here computes one from the other, so
     * each must be set on its own.
     */
    private int annualTotalScore;        //年度总分
    private int annualScore;
    private String logo;

    //个人信息部分
    private String role;        //权限
    private String createDate;  //时间
    /**
     * Java serialization of an instance only succeeds if these lists and their elements are
     * serializable too.
     */
    private List<PracticeTeamBean> orgs;
    private List<PracticeAcitivityBean> acts;
    private String qrcode;         //二维码
    private List<PracticeWarnBean> punish;

    /**
     * Returns the list held by the field rather than a copy, and null when nothing was set.
     */
    public List<PracticeWarnBean> getPunish() {
        return punish;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     */
    public void setPunish(List<PracticeWarnBean> punish) {
        this.punish = punish;
    }

    public int getAnnualTotalScore() {
        return annualTotalScore;
    }

    public void setAnnualTotalScore(int annualTotalScore) {
        this.annualTotalScore = annualTotalScore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRankingByTime() {
        return rankingByTime;
    }

    public void setRankingByTime(String rankingByTime) {
        this.rankingByTime = rankingByTime;
    }

    public String getRankingByActNum() {
        return rankingByActNum;
    }

    public void setRankingByActNum(String rankingByActNum) {
        this.rankingByActNum = rankingByActNum;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public void setServiceNums(int serviceNums) {
        this.serviceNums = serviceNums;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<PracticeTeamBean> orgs) {
        this.orgs = orgs;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<PracticeAcitivityBean> getActs() {
        return acts;
    }

    public void setActs(List<PracticeAcitivityBean> acts) {
        this.acts = acts;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
