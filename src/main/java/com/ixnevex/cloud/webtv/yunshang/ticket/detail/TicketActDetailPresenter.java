/*
 * Passes requests from the ticket detail activity to its model and results back to the activity.
 * It holds no state of its own beyond these two references, and every method forwards its
 * arguments unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TicketListBean;

public class TicketActDetailPresenter implements TicketActDetailContract.TicketActDetailPresenter {
  private TicketActDetailModel mModel;
  private TicketActDetailActivity mView;

  /**
   * The model gets this presenter so that its network callbacks can report back. Both objects live
   * as long as the activity that creates them.
   */
  TicketActDetailPresenter(TicketActDetailActivity view) {
    this.mView = view;
    this.mModel = new TicketActDetailModel(this);
  }

  @Override
  public void getDetail(int id, String username) {
    mModel.getDetail(id, username);
  }

  @Override
  public void takeTicket(String username, int id, int num) {
    mModel.takeTicket(username, id, num);
  }

  /**
   * Model callbacks go straight to the activity. Any view updates therefore run on whatever thread
   * the HTTP callback uses.
   */
  @Override
  public void setDetail(TicketListBean bean) {
    mView.setDetail(bean);
  }

  @Override
  public void setError(String error) {
    mView.setError(error);
  }

  @Override
  public void takeSuccess(TicketBean bean) {
    mView.takeSuccess(bean);
  }

  @Override
  public void takeError(String error) {
    mView.takeError(error);
  }
}
