/*
 * Declares the roles for loading the sub-institutions of one institution: the view asks by instId,
 * the model fetches, and the presenter passes the list or an error text back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

/**
 * Contract for the sub-institution tabs of one institution.
 */
public interface SubStreetMainContract {

    interface SubStreetMainView {
        void setList(List<PracticeListBean> beans);

        void setError(String error);
    }

    interface SubStreetMainPresenter {
        /**
         * instId selects the parent institution whose children are listed.
         */
        void getList(String instId);

        void setList(List<PracticeListBean> beans);

        void setError(String error);
    }

    interface SubStreetMainModel {
        void getList(String instId);
    }
}
