/*
 * Declares the model, view and presenter roles for the ticket home screen. There are three
 * requests: home data and user info, both keyed by user name, and taking tickets. Each request has
 * a matching success and error callback. The presenter holds the model's requests together with
 * the view's callbacks, so it can sit between the two.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

public interface TicketHomeContract {
    interface TicketHomeModel {
        void getData(String userName);

        void getUserInfo(String userName);

        /**
         * count is how many tickets to take for the activity identified by activityId.
         */
        void takeTicket(String userName, int activityId, int count);
    }

    interface TicketHomeView {
        void setData(TicketHomeBean bean);

        void setError(String msg);

        void setUserSuccess(TicketUserInfo bean);

        void setUserError(String msg);

        void takeSuccess(TicketBean bean);

        void takeError(String msg);
    }

    /**
     * Each request here is paired with success and error methods named after the view's callbacks.
     */
    interface TicketHomePresenter {
        void getData(String userName);

        void setData(TicketHomeBean bean);

        void setError(String msg);

        void getUserInfo(String userName);

        void setUserSuccess(TicketUserInfo bean);

        void setUserError(String msg);

        void takeTicket(String userName, int activityId, int count);

        void takeSuccess(TicketBean bean);

        void takeError(String msg);
    }

}
