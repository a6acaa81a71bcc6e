/*
 * Declares the view, presenter and model roles for loading one theme's vlog page. lastBoost and
 * lastId form the paging cursor, and a loadMore flag separates results for a fresh load from those
 * for a further page.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogThemeDetailBean;

public interface SchoolVlogThemeDetailContract {

    interface SchoolVlogThemeDetailView {
        void setDetail(SchoolVlogThemeDetailBean bean, boolean loadMore);

        void setError(String msg, boolean loadMore);
    }

    interface SchoolVlogThemeDetailPresenter {
        void getDetail(int tagId, int lastBoost, int lastId);

        void setDetail(SchoolVlogThemeDetailBean bean, boolean loadMore);

        void setError(String msg, boolean loadMore);
    }

    interface SchoolVlogThemeDetailModel {
        void getDetail(int tagId, int lastBoost, int lastId);
    }
}
