/*
 * All fields are public, static and not final, so any class may overwrite them at run time, and a
 * reader sees whatever value was written last.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

/**
 * Channel values of this build. SITE_NAME is sent as "tagName" by the config request before any
 * config has arrived, so it starts with the build's own tag; MainPresenter.setConfig then replaces
 * it with the server's tagName.
 */
public class ChannelConfig {

    public static String SITE_NAME = "chengyang";

    public static String LUCK_DRAW_URL = "";

    /**
     * Feed ad slot ids of the ad SDK, requested in turn by the home feed.
     */
    public static String[] ADV_HOME = {"YOUR_PTG_FEED_SLOT_ID_1", "YOUR_PTG_FEED_SLOT_ID_2", "YOUR_PTG_FEED_SLOT_ID_3"};
}
