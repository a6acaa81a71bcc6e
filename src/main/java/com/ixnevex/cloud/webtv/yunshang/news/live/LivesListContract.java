/*
 * Sets out the view, presenter and model roles for the live room list. Every result callback
 * carries the isLoadmore flag of its request, and the view has a separate empty callback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;

import java.util.List;

public interface LivesListContract {

    interface LiveListView {
        void error(String error, boolean isLoadmore);

        void success(List<LiveRoomBean> liveRoomBeans, boolean isLoadmore);

        void empty(boolean isLoadmore);
    }

    interface LiveListPresenter {
        void getLiveList(String liveId, String liveType);

        void error(String error, boolean isLoadmore);

        void success(List<LiveRoomBean> liveRoomBeans, boolean isLoadmore);
    }

    interface LiveListModel {
        void getLiveList(String liveId, String liveType);
    }
}
