/*
 * Live page data split into three lists of LiveRoomBean: programList, liveNewsList and liveList.
 * Each list is returned as held and is null if never set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class NewLiveListBean implements Serializable {
    private List<LiveRoomBean> programList;
    private List<LiveRoomBean> liveNewsList;
    private List<LiveRoomBean> liveList;

    public List<LiveRoomBean> getProgramList() {
        return programList;
    }

    public List<LiveRoomBean> getLiveNewsList() {
        return liveNewsList;
    }

    public List<LiveRoomBean> getLiveList() {
        return liveList;
    }
}
