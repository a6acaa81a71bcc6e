/*
 * Defines how the reporter-activity list screen splits into a view that shows pages or errors, a
 * model that fetches a page after a given id, and a presenter that relays calls between them; the
 * isLoadMore flag tells the view whether to append or replace.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

import java.util.List;

public interface SchoolCenterActContract {

    /**
     * Implemented by the fragment; the presenter calls these once per finished request.
     */
    interface SchoolCenterActView {
        void setList(List<SchoolReporterActBean> result, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface SchoolCenterActModel {
        /**
         * lastId 0 asks for the first page; otherwise it is the id of the last item already shown.
         */
        void getList(String username, int lastId);
    }

    interface SchoolCenterActPresenter {
        void getList(String username, int lastId);

        void setList(List<SchoolReporterActBean> lists, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

}
