package com.ixnevex.cloud.webtv.yunshang.school.center.vlog;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

/**
 * Themes and vlog lists are fetched separately, each with its own result and error callbacks.
 */
public interface SchoolCenterVlogContract {

    interface SchoolCenterVlogView {
        /**
         * Results and errors both carry isRefresh, so the view can tell a refresh from a further
         * page.
         */
        void setList(List<SchoolVlogBean> list, boolean isRefresh);

        void setError(String msg, boolean isRefresh);

        void setThemeList(List<SchoolThemeBean> list);

        void setThemeError(String msg);
    }

    interface SchoolCenterVlogPresenter {
        void getList(String themeId, int page, int num);

        void setList(List<SchoolVlogBean> list, boolean isRefresh);

        void setError(String msg, boolean isRefresh);

        void getThemeList(String schoolId);

        void setThemeList(List<SchoolThemeBean> list);

        void setThemeError(String msg);
    }

    interface SchoolCenterVlogModel {
        void getList(String themeId, int page, int num);

        void getThemeList(String schoolId);
    }
}
