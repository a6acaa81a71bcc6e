/*
 * Holds two volunteer ranking lists, volTimeRank and volScoreRank, of PracticeVolunteerBean. Each
 * entry carries its own ranking and score ints, and both lists are stored and returned without
 * copying.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：实公益排行榜-热门志愿者
 *
 */

public class PracticeRankVolBean implements Serializable{

    private List<PracticeVolunteerBean> volTimeRank;
    private List<PracticeVolunteerBean> volScoreRank;

    public List<PracticeVolunteerBean> getVolTimeRank() {
        return volTimeRank;
    }

    public void setVolTimeRank(List<PracticeVolunteerBean> volTimeRank) {
        this.volTimeRank = volTimeRank;
    }

    public List<PracticeVolunteerBean> getVolScoreRank() {
        return volScoreRank;
    }

    public void setVolScoreRank(List<PracticeVolunteerBean> volScoreRank) {
        this.volScoreRank = volScoreRank;
    }
}
