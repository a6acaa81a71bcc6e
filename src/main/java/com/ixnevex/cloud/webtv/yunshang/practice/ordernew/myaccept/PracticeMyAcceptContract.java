/*
 * Defines the model, presenter and view roles for the accepted-orders list. In these roles, more
 * is true for any page other than "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public interface PracticeMyAcceptContract {
    interface PracticeMyAcceptModel {
        void getList(String volId, String page);
    }

    interface PracticeMyAcceptPresenter {
        /**
         * page is passed as text, such as "1", because the model compares it with "1" to tell a
         * first load from a further one.
         */
        void getList(String volId, String page);

        void setList(List<PracticeLoveListBean> mList, boolean more);

        void setError(String message, boolean more);
    }

    interface PracticeMyAcceptView {
        void setList(List<PracticeLoveListBean> mList, boolean more);

        void setError(String message, boolean more);
    }
}
