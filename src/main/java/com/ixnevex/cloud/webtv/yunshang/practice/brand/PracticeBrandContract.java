/*
 * Interfaces for the paged brand list. The view asks the presenter for one page of an
 * institution's projects and the presenter forwards the request to the model. Results return with
 * isLoadMore so the view knows whether to append rows or replace them.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;

import java.util.List;

/**
 * MVP contract of the brand project list of a practice institution.
 */
public interface PracticeBrandContract {
    interface PracticeBrandView {
        void setList(List<PracticeBrandBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    /**
     * isLoadMore in the callbacks is decided by the model from the requested page number.
     */
    interface PracticeBrandPresenter {
        void getList(String instId, int page);

        void setList(List<PracticeBrandBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeBrandModel {
        void getList(String instId, int page);
    }
}
