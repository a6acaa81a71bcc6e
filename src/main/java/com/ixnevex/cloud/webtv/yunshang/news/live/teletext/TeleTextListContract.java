/*
 * Defines the roles for the teletext scene list. The view receives rows and the error, empty and
 * no-network states, each with its isLoadMore flag. The model's request takes a type argument that
 * the presenter's request does not.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;

import java.util.List;

public interface TeleTextListContract {

    interface TeleTextListView {
        void setDatas(List<TeleTextBean> datas, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setEmpty(String msg, boolean isLoadMore);

        void setNetError(String msg, boolean isLoadMore);
    }

    interface TeleTextListPresenter {
        void getDatas(String sceneId);
    }

    interface TeleTextListModel {
        void getDatas(String sceneId, String type);
    }
}
