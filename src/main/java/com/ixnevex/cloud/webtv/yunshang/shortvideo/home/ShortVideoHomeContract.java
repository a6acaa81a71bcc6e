/*
 * Declares the roles of the short-video list screen: the model fetches one page by activity id and
 * page string, and the presenter passes the request down and the result back up to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public interface ShortVideoHomeContract {

    interface ShortVideoHomeView {

        void setData(List<ShortVideoBean> data, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);

    }

    interface ShortVideoHomePresenter {

        void getData(String activityId, String page);

        void setData(List<ShortVideoBean> data, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);

    }

    interface ShortVideoHomeModel {

        void getData(String activityId, String page);

    }

}
