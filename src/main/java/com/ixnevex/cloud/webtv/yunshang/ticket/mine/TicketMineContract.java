/*
 * Declares the three roles of the ticket list screen: the view receives results, the model
 * performs the requests, and the presenter sits between them. The presenter carries the view's
 * requests down to the model and the model's results back up to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;

import java.util.List;

public interface TicketMineContract {
    /**
     * View
     */
    interface TicketMineView {
        /**
         * isLoadMore is true for a result that belongs to a load-more page and false for a
         * first-page load.
         */
        void setList(List<TicketBean> list, boolean isLoadMore);

        void setError(String str, boolean isLoadMore);

        void refundSuccess(String str);

        void refundError(String str);
    }

    /**
     * Presenter
     */
    interface TicketMinePresenter {
        void getList(String username, String lastTime);

        void refundTicket(String username,String orderNum,int ticketId);

        void setList(List<TicketBean> list,boolean isLoadMore);
        void setError(String str,boolean isLoadMore);
        void refundSuccess(String str);
        void refundError(String str);
    }


    /**
     * Model
     */
    interface TicketMineModel{
        void getList(String username, String lastTime);
        void refundTicket(String username,String orderNum,int ticketId);
    }
}
