/*
 * Declares the roles for one unit's detail: the view asks by id, the model fetches, and the
 * presenter returns one PracticeListBean or an error text to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

/**
 * Contract for the detail of one practice unit (centre, institute or station).
 */
public interface StreetDetailContract {

    interface StreetDetailView {
        void setDetail(PracticeListBean bean);

        void setError(String msg);
    }

    interface StreetDetailPresenter {
        void getDetail(String id);

        /**
         * The detail arrives as the same bean type used for list rows.
         */
        void setDetail(PracticeListBean practiceListBean);

        void setError(String msg);
    }

    interface StreetDetailModel {
        void getDetail(String id);
    }
}
