/*
 * Declares the model, view and presenter roles for the school detail screen: a detail request by
 * school id ends in either setDetail with a SchoolDetailBean or setError with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolDetailBean;

public interface SchoolColumnDetailContract {
    interface SchoolColumnDetailModel{
        void getDetail(int schoolId);
    }
    interface SchoolColumnDetailView{
        void setDetail(SchoolDetailBean bean);
        void setError(String msg);
    }
    interface SchoolColumnDetailPresenter{
         void getDetail(int schoolId);
         void setDetail(SchoolDetailBean groupBean);
         void setError(String msg);
    }
}
