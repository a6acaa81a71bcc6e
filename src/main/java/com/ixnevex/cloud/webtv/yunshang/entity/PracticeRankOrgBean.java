/*
 * Holds two ranking lists of PracticeTeamBean items, orgTimeRank and orgSocreRank. The setters
 * store the given list without copying, and both lists stay null until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * describe：实公益排行榜-热门组织
 *
 */

public class PracticeRankOrgBean implements Serializable{


    private List<PracticeTeamBean> orgTimeRank;
    private List<PracticeTeamBean> orgSocreRank;

    public List<PracticeTeamBean> getOrgTimeRank() {
        return orgTimeRank;
    }

    public void setOrgTimeRank(List<PracticeTeamBean> orgTimeRank) {
        this.orgTimeRank = orgTimeRank;
    }

    public List<PracticeTeamBean> getOrgSocreRank() {
        return orgSocreRank;
    }

    public void setOrgSocreRank(List<PracticeTeamBean> orgSocreRank) {
        this.orgSocreRank = orgSocreRank;
    }
}
