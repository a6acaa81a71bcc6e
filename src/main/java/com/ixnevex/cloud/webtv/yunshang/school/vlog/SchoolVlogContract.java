/*
 * Defines the model, view and presenter roles for the school vlog list. The model issues list and
 * theme requests, and the presenter both starts those requests and passes their results and errors
 * on to the view. isLoadMore tells the view whether to append a page or replace the list.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

public interface SchoolVlogContract {

    interface SchoolVlogModel {
        /**
         * lastId and lastBoost form the paging cursor. The view sends 0 and 0 for the first page,
         * and afterwards the id and boost of the last vlog it received.
         */
        void getList(int lastId, int lastBoost);

        void getTheme();
    }

    interface SchoolVlogView {
        void setList(List<SchoolVlogBean> beanList, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setTheme(List<SchoolThemeBean> beanList);
    }

    interface SchoolVlogPresenter {
        void getList(int lastId, int lastBoost);

        void getTheme();

        void setList(List<SchoolVlogBean> beanList, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setTheme(List<SchoolThemeBean> beanList);
    }

}
