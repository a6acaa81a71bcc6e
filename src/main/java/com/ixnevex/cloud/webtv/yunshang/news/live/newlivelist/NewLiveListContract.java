/*
 * Declares the three roles of the live list: the model issues requests, the view renders results,
 * and the presenter exposes both sides so it can relay between them.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewLiveListBean;

import java.util.List;

public interface NewLiveListContract {

    interface NewLiveListModel {

        void getDataList();

        /**
         * id is the paging cursor, the roomId of the last live-news entry loaded.
         */
        void getMore(String id);

    }

    interface NewLiveListView {

        void setDataList(NewLiveListBean newLiveListBean);

        void setError();

        void setMore(List<LiveRoomBean> liveRoomBeanList);

    }

    interface NewLiveListPresenter {

        void getDataList();

        void setDataList(NewLiveListBean newLiveListBean);

        void setError();

        void getMore(String id);

        void setMore(List<LiveRoomBean> liveRoomBeanList);
    }
}
