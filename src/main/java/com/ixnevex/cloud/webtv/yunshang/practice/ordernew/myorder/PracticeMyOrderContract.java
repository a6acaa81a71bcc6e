/*
 * Declares the view, model and presenter roles of the order list. Calls go from view to presenter
 * to model, and results come back from model to presenter to view. isLoadMore tells whether a
 * result belongs to a page after the first, and pos is the list index to remove after a delete.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public interface PracticeMyOrderContract {

    interface PracticeMyOrderView {
        void setList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void deleteSuccess(int pos);

        void deleteError(String msg);
    }

    interface PracticeMyOrderModel {
        void getList(String userName, String page);

        void delete(String id, int pos);
    }

    interface PracticeMyOrderPresenter {
        void getList(String userName, String page);

        void setList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void delete(String id, int pos);

        void deleteSuccess(int pos);

        void deleteError(String msg);
    }
}
