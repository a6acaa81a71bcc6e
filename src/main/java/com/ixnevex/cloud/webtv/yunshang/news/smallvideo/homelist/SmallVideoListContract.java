/*
 * The presenter interface carries traffic both ways: the view's two requests go down to the model,
 * and the model's results come back through setVideoList and setError. Only getVideoList has
 * results; count declares none.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;

import java.util.List;

/**
 * Contracts for the small video feed.
 */
public interface SmallVideoListContract {

    interface SmallVideoListView {
        void setVideoList(List<CatchSmallBean.NewsDetail> list);

        void setError(String msg);
    }

    interface SmallVideoListPresenter {
        void getVideoList(String newsId);

        void count(String id);

        void setVideoList(List<CatchSmallBean.NewsDetail> list);

        void setError(String msg);
    }

    interface SmallVideoListModel {
        void getVideoList(String newsId);

        void count(String id);
    }
}
