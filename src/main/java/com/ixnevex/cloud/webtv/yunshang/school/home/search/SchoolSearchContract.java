/*
 * Splits keyword search into view, presenter and model interfaces; the model runs doSearch and
 * reports through the presenter's setData or setError, the same pair the view receives.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.search;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolSearchBean;

public interface SchoolSearchContract {

    interface SchoolSearchView {
        void setData(SchoolSearchBean bean);

        void setError(String error);
    }

    interface SchoolSearchPresenter {
        void doSearch(String keyword);

        void setData(SchoolSearchBean bean);

        void setError(String error);
    }

    interface SchoolSearchModel {
        void doSearch(String keyword);
    }
}
