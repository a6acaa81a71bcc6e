/*
 * Declares the three roles of the list screen. The view receives pages, errors and sign results,
 * the model issues list and sign requests, and the presenter exposes both sets so it can sit
 * between them. In every callback, isLoadMore tells the view whether to append or replace.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.list;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

import java.util.List;

public interface SchoolReporterActListContract {
    interface SchoolReporterActListView {
        void setList(List<SchoolReporterActBean> data, boolean isLoadMore);

        void setError(String desc, boolean isLoadMore);

        void signResult(boolean success, String desc);
    }

    interface SchoolReporterActListModel{
        /**
         * lastId 0 requests the first page; any other value is the id of the last item already
         * shown.
         */
        void getList(int lastId);
        void doSign(String userName, int actId);
    }

    interface SchoolReporterActListPresenter{
        void getList(int lastId);
        void doSign(String userName, int actId);
        void setList(List<SchoolReporterActBean> data, boolean isLoadMore);

        void setError(String desc, boolean isLoadMore);
        void signResult(boolean success, String desc);
    }
}
