/*
 * Declares the view, model and presenter roles of the section news list; the page argument carries
 * either a page number or the last item's ID, and loadmore says whether a reply extends the list.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.news;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public interface SchoolReporterNewsContract {
    interface SchoolReporterNewsView {
        void setData(List<NewsBean> list, boolean loadmore);

        void setError(String error, boolean loadmore);
    }

    interface SchoolReporterNewsModel {
        void getData(String sectionId, String page);
    }

    interface SchoolReporterNewsPresenter {
        void getData(String sectionId, String page);

        void setData(List<NewsBean> list, boolean loadmore);

        void setError(String error, boolean loadmore);
    }
}
