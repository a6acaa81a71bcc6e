/*
 * Declares the model-view-presenter contract for the ranking screen. A data request takes the
 * type, the activity id and the page as a string, and results return as a list or an error
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public interface ShortVideoRankContract {
    interface ShortVideoRankModel {
        void getDataList(int type, String id, String page);
    }

    interface ShortVideoRankView {
        /**
         * isMore tells the view whether the beans are an extra page to append rather than a fresh
         * first page.
         */
        void setData(List<ShortVideoBean> beans, boolean isMore);

        void setError(String msg, boolean isMore);
    }

    interface ShortVideoRankPresenter {
        void setData(List<ShortVideoBean> beans, boolean isMore);

        void setError(String msg, boolean isMore);

        void getDataList(int type, String id, String page);
    }
}
