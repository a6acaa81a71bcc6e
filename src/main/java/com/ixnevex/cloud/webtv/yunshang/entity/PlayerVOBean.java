/*
 * Nests a Player with id, playerName and applyUrl, and returns its lists of PlayerViewResultBean
 * and PlayerWorkVOBean as held, or null if absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A vote campaign player with the votes, ranking, form answers and works.
 */
public class PlayerVOBean implements Serializable {
    private Player player;
    private int voteNumber;
    private int ranking;
    private List<PlayerViewResultBean> results;
    private List<PlayerWorkVOBean> playerWorksList;

    public Player getPlayer() {
        return player;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    /**
     * voteNumber is the only field with a setter, so the vote count is the one value that can
     * change on an existing entry.
     */
    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }

    public int getRanking() {
        return ranking;
    }

    public List<PlayerViewResultBean> getResults() {
        return results;
    }

    public List<PlayerWorkVOBean> getPlayerWorksList() {
        return playerWorksList;
    }

    public static class Player implements Serializable {
        /**
         * This is a boxed Integer, so a missing id is null rather than 0.
         */
        private Integer id;
        private String playerName;
        private String applyUrl;

        public Integer getId() {
            return id;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getApplyUrl() {
            return applyUrl;
        }
    }
}
