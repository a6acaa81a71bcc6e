/*
 * Declares the contract for a paged activity feed: the view asks the presenter for a page, the
 * model fetches it, and the list or an error text returns through the presenter to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;

import java.util.List;

public interface PracticeTrendContract {

    interface PracticeTrendView {
        /**
         * isloadmore is true for any page other than "1", telling the view to append rather than
         * replace its list.
         */
        void setList(List<PracticeTrendBean> list,boolean isloadmore);

        void setError(String tips,boolean isloadMore);
    }

    interface PracticeTrendPresenter {
        void getList(String orgId, String page,boolean isTeam);

        void setList(List<PracticeTrendBean> list, boolean isloadmore);

        void setError(String tips,boolean isloadMore);
    }

    interface PracticeTrendModel {
        void getList(String orgId, String page,boolean isTeam);
    }
}
