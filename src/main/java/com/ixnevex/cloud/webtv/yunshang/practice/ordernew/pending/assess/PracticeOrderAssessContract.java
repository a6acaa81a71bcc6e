/*
 * Groups the three roles of the pending-assessment list as nested interfaces. The view shows list
 * pages, errors and assessment results, and the model issues the list and assessment requests. The
 * presenter accepts the same requests from the view and receives the model's results to pass back
 * to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.assess;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public interface PracticeOrderAssessContract {
    interface PracticeOrderAssessView {

        void setList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void setError(String message, boolean isLoadMore);

        void assessSuccess(String message);

        void assessError(String message);

    }

    interface PracticeOrderAssessPresenter {

        void getList(String username, String page);

        void assess(String id, String evaluate, String status);

        void setList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void setError(String message, boolean isLoadMore);

        void assessSuccess(String message);

        void assessError(String message);

    }

    interface PracticeOrderAssessModel {

        void getList(String username, String page);

        void assess(String id, String evaluate, String status);

    }
}
