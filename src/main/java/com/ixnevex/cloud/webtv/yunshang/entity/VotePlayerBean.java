/*
 * Read-only view of one vote player: id, name, photo url and vote count. The two ints default to 0
 * when never set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A player of a vote campaign.
 */
public class VotePlayerBean implements Serializable {
    private int ID;
    private String name;
    private String photoUrl;
    private int voteNumber;

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getVoteNumber() {
        return voteNumber;
    }
}
