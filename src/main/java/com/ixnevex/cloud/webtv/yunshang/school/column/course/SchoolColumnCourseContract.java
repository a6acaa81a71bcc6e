/*
 * Declares the MVP roles for the course list. The view asks the presenter for a page, the
 * presenter passes the request to the model, and results return through setList or setError with a
 * loadMore flag.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseListBean;

import java.util.List;

public interface SchoolColumnCourseContract {
    interface SchoolColumnCoursePresenter {
        void getList(int schoolId, int lastId, int lastViewCount);

        void setList(List<SchoolCourseListBean> data, boolean loadMore);

        void setError(String message, boolean loadMore);
    }

    interface SchoolColumnCourseModel {
        void getList(int schoolId, int lastId, int lastViewCount);
    }

    interface SchoolColumnCourseView {
        void setList(List<SchoolCourseListBean> data, boolean loadMore);

        void setError(String message, boolean loadMore);
    }
}
