/*
 * Declares the view, presenter and model roles for a vlog screen with two separate loads. One is a
 * vlog list requested with a user name, tagId and lastId; the other is a theme list requested with
 * a user name. Each load has its own result and error callbacks, so a failed theme fetch is
 * reported apart from the list.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.vlog;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

public interface SchoolCenterVlogContract {

    interface SchoolCenterVlogView {
        /**
         * Results and errors both carry isLoadMore, so the view can tell a refresh from a further
         * page.
         */
        void setList(List<SchoolVlogBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setThemeList(List<SchoolThemeBean> list);

        void setThemeError(String msg);
    }

    interface SchoolCenterVlogPresenter {
        void getList(String username, int tagId, int lastId);

        void setList(List<SchoolVlogBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void getThemeList(String username);

        void setThemeList(List<SchoolThemeBean> list);

        void setThemeError(String msg);
    }

    /**
     * The model only starts requests and returns nothing; results arrive through the presenter's
     * set methods.
     */
    interface SchoolCenterVlogModel {
        void getList(String username, int tagId, int lastId);

        void getThemeList(String username);
    }
}
