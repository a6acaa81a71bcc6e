/*
 * Defines the three roles of the ticket list screen. The model performs the requests, the view
 * shows their results, and the presenter has both sets of methods so it can pass calls down and
 * results back up.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

import java.util.List;

public interface TicketActListContract {
    interface TicketActListModel {
        void getList(String username, String lastTime);
        void takeTicket(String username, int activityId, int count);
    }

    interface TicketActListView {
        void setList(List<TicketListBean> data, boolean isLoadMore);
        void setError(String error, boolean isLoadMore);
        void takeSuccess(TicketBean data);
        void takeError(String error);
    }

    /**
     * The first two methods are called by the view; the last four are called by the model when a
     * request finishes.
     */
    interface TicketActListPresenter {
        void getList(String username, String lastTime);
        void takeTicket(String username, int activityId, int count);
        void setList(List<TicketListBean> data, boolean isLoadMore);
        void setError(String error, boolean isLoadMore);
        void takeSuccess(TicketBean data);
        void takeError(String error);
    }
}
