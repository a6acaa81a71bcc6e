/*
 * Declares the search roles: keywords go from view to presenter to model, and the model answers
 * through the presenter with one PracticeSearchBean or an error message for the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSearchBean;

/**
 * Contract for the practice search: a keyword search over units and service projects.
 */
public interface PracticeSearchContract {

    interface PracticeSearchView {
        void setResult(PracticeSearchBean result);

        void searchError(String errorMsg);
    }

    interface PracticeSearchPresenter {
        /**
         * keyWords passes down unchanged to the model.
         */
        void doSearch(String keyWords);

        void setResult(PracticeSearchBean result);

        void searchError(String errorMsg);
    }

    interface PracticeSearchModel {
        void doSearch(String keyWords);
    }
}
