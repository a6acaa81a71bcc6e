/*
 * Pairs the catalog list with the live-room list in one read-only response; either list may be
 * null when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class BroadcastBean implements Serializable {
    private List<UnionBean> catalogs;
    private List<LiveRoomBean> lives;

    public List<UnionBean> getCatalogs() {
        return catalogs;
    }

    public List<LiveRoomBean> getLives() {
        return lives;
    }
}
