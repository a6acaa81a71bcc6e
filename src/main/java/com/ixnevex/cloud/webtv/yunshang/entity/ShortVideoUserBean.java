/*
 * Holds an author's nickname, logo and four int totals, each read and written through a getter and
 * setter with nothing derived. worksCount is stored on its own and is not computed from any list
 * of works.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A short video author's page header.
 */
public class ShortVideoUserBean implements Serializable {
    private String nickName;
    private String logo;
    private int worksCount;
    private int likeCount;
    /**
     * wRankingCount and mRankingCount use getters such as getwRankingCount that keep the lowercase
     * letter after get, so renaming them changes the bean property name.
     */
    private int wRankingCount;
    private int mRankingCount;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getwRankingCount() {
        return wRankingCount;
    }

    public void setwRankingCount(int wRankingCount) {
        this.wRankingCount = wRankingCount;
    }

    public int getmRankingCount() {
        return mRankingCount;
    }

    public void setmRankingCount(int mRankingCount) {
        this.mRankingCount = mRankingCount;
    }
}
