/*
 * Declares the model, view and presenter roles for the theme list: the presenter passes getList
 * down to the model and carries setList or setError back up to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;

import java.util.List;

public interface SchoolVlogThemeListContract {

    interface SchoolVlogThemeListModel {
        void getList(int lastID);
    }

    interface SchoolVlogThemeListView {
        /**
         * isLoadMore is true when the request was sent with a non-zero lastID, meaning it
         * continues an existing list.
         */
        void setList(List<SchoolThemeBean> list, boolean isLoadMore);

        void setError(String message, boolean isLoadMore);
    }

    interface SchoolVlogThemeListPresenter {
        void getList(int lastID);

        void setList(List<SchoolThemeBean> list, boolean isLoadMore);

        void setError(String message, boolean isLoadMore);
    }
}
