/*
 * Defines the three roles of the ticket detail screen. The view asks the presenter for work, the
 * presenter passes the request to the model, and the model reports back through the presenter's
 * four callbacks, which match the view's four methods one to one.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

public interface TicketActDetailContract {
  interface TicketActDetailModel{
    void getDetail(int id, String username);
    /**
     * num is sent to the server as the requested ticket count.
     */
    void takeTicket(String username, int id, int num);
  }
  interface TicketActDetailPresenter{
    void getDetail(int id, String username);
    void takeTicket(String username, int id, int num);

    /**
     * Called by the model from its network callbacks, never by the view.
     */
    void setDetail(TicketListBean bean);
    void setError(String error);
    void takeSuccess(TicketBean bean);
    void takeError(String error);
  }
  interface TicketActDetailView{
    void setDetail(TicketListBean bean);
    void setError(String error);
    void takeSuccess(TicketBean bean);
    void takeError(String error);
  }
}
