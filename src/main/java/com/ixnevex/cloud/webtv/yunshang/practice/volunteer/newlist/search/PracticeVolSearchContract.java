/*
 * Declares the three roles of the volunteer search. The presenter takes a keyword and page string
 * and passes the model's results through. The view receives a list or an error tip, each flagged
 * as load-more or fresh.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public interface PracticeVolSearchContract {
    interface PracticeVolSearchView {
        void setSearchList(List<PracticeVolunteerBean> volunteerList, boolean loadMore);

        void setError(String errorTip, boolean loadMore);
    }

    interface PracticeVolSearchPresenter {
        /**
         * The page is passed as a string, e.g. "1" for a fresh search.
         */
        void doSearch(String key, String page);

        void setSearchList(List<PracticeVolunteerBean> volunteerList, boolean loadMore);

        void setError(String errorTip, boolean loadMore);
    }

    interface PracticeVolSearchModel {
        void doSearch(String key, String page);
    }
}
