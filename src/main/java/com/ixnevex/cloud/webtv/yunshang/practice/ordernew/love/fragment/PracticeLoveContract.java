/*
 * Declares the roles of the order list screen: loading pages of orders, taking an order on behalf
 * of a team, listing the volunteer's teams, and checking whether a phone number belongs to a
 * volunteer. Results travel from model to presenter to view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

/**
 * MVP contract of the love order list (one tab per order status).
 */
public interface PracticeLoveContract {
    interface PracticeLoveView {
        /**
         * isLoadMore travels with both list results and errors, so the view can treat a first page
         * and later pages differently.
         */
        void setList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        /**
         * bean may be null. The model sends null whenever the check does not end with code 200.
         */
        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void doSignSuccess();

        void doSignError(String msg);

        /**
         * orderId comes back with the team list, so the view still knows which order the list was
         * fetched for when it calls doSign.
         */
        void setOrgList(List<PracticeTeamBean> orgList, String orderId);

        void setOrgError(String msg);
    }

    interface PracticeLovePresenter {
        //订单列表
        void getList(String sub, String status, String keyword, String page, String volId);

        //接单
        void doSign(String orderId, String volId, String orgId);

        //我所在的团队
        void getOrgList(String volId, String orderId);

        //是否是志愿者
        void getIsVolunteer(String phone);

        void setList(List<PracticeLoveListBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void doSignSuccess();

        void doSignError(String msg);

        void setOrgList(List<PracticeTeamBean> orgList, String orderId);

        void setOrgError(String msg);
    }

    /**
     * All model calls are asynchronous and void; outcomes arrive only through the presenter.
     */
    interface PracticeLoveModel {
        void getList(String sub, String status, String keyword, String page, String volId);

        void doSign(String orderId, String volId, String orgId);

        void getOrgList(String volId, String orderId);

        void getIsVolunteer(String phone);
    }
}
