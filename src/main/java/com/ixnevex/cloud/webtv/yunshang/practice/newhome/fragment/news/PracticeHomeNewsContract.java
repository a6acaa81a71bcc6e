/*
 * Defines the three roles for loading practice news: the model fetches by section ID, and the
 * presenter passes the resulting list or error message on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public interface PracticeHomeNewsContract {

    interface PracticeHomeNewsModel {

        void getData(String sectionId);

    }

    interface PracticeHomeNewsPresenter {

        void getData(String sectionId);

        void setData(List<NewsBean> newsBeanList);

        void setError(String msg);

    }

    interface PracticeHomeNewsView {

        void setData(List<NewsBean> newsBeanList);

        void setError(String msg);

    }

}
