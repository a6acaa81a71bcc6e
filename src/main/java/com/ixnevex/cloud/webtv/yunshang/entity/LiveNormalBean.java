/*
 * Holds a channel's title, summary and logo, plus a list of Staticfilepath entries that each hold
 * one playerpath.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live channel as listed by the live page (the reply is a bare array of these).
 */
public class LiveNormalBean implements Serializable {
    private String title;
    private String summary;
    private String logo;
    private List<Staticfilepath> staticfilepaths;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public List<Staticfilepath> getStaticfilepaths() {
        return staticfilepaths;
    }

    /**
     * One playable path of a channel. A channel may list several, and the list is returned as
     * held, or null if absent.
     */
    public static class Staticfilepath implements Serializable {
        private String playerpath;

        public String getPlayerpath() {
            return playerpath;
        }
    }
}
