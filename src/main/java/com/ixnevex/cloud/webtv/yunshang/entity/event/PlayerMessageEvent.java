/*
 * Event object built with an action and a player id; both can be read and also replaced through
 * setters after it is created.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.event;

/**
 * Posted when a player's data changed; action names what to refresh.
 */
public class PlayerMessageEvent {
    private String action;
    /**
     * A boxed Integer, so it may be null, unlike an int.
     */
    private Integer playerId;

    public PlayerMessageEvent(String action, Integer playerId) {
        this.action = action;
        this.playerId = playerId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }
}
