/*
 * Holds two ranking lists, insTimeRank and insScoreRank, both made of PracticeListBean items. Each
 * is stored and returned without copying and is null until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：实公益排行榜-合作机构
 *
 */

public class PracticeRankInsBean implements Serializable{

    private List<PracticeListBean> insTimeRank;
    private List<PracticeListBean> insScoreRank;

    public List<PracticeListBean> getInsTimeRank() {
        return insTimeRank;
    }

    public void setInsTimeRank(List<PracticeListBean> insTimeRank) {
        this.insTimeRank = insTimeRank;
    }

    public List<PracticeListBean> getInsScoreRank() {
        return insScoreRank;
    }

    public void setInsScoreRank(List<PracticeListBean> insScoreRank) {
        this.insScoreRank = insScoreRank;
    }
}
