/*
 * Declares the three roles of the volunteer list screen: the model fetches a page, the presenter
 * passes the request down and the result up, and the view shows the list or an error. The
 * isLoadMore flag tells the view whether to append or replace.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public interface PracticeVolSelectContract {
    interface PracticeVolSelectModel {
        void getList(String orgId, String orderId, int page);
    }

    interface PracticeVolSelectPresenter {
        void getList(String orgId, String orderId, int page);

        void setList(List<PracticeVolunteerBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeVolSelectView {
        void setList(List<PracticeVolunteerBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }
}
