/*
 * Declares the three roles of the album detail screen: the model fetches by albumId, and the
 * presenter relays its result or error message to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseDetailBean;

public interface SchoolColumnCourseDetailContract {
    interface SchoolColumnCourseDetailModel {

        void getDetail(int albumId);
    }

    interface SchoolColumnCourseDetailView {
        void setDetail(SchoolCourseDetailBean data);

        void setError(String errMsg);

    }

    interface SchoolColumnCourseDetailPresenter {
        void getDetail(int albumId);

        void setDetail(SchoolCourseDetailBean data);

        void setError(String errMsg);
    }
}
