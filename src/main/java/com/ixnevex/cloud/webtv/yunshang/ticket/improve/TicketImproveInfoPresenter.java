/*
 * Sits between the user-info activity and its model and forwards calls both ways without changing
 * them.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

public class TicketImproveInfoPresenter implements TicketImproveInfoContract.TicketImproveInfoPresenter {
  private TicketImproveInfoModel mModel;
  private TicketImproveInfoActivity mView;

  /**
   * Creates the model with this presenter as its callback target, so each activity gets its own
   * pair.
   */
  public TicketImproveInfoPresenter(TicketImproveInfoActivity view) {
    this.mView = view;
    this.mModel = new TicketImproveInfoModel(this);
  }

  @Override
  public void commitInfo(String uesrname, String name,String sex, String cardNumber, String address) {
      mModel.commitInfo(uesrname,name,sex,cardNumber,address);
  }

  @Override
  public void commitSuccess(String info) {
    mView.commitSuccess(info);
  }

  @Override
  public void commitError(String error) {
    mView.commitError(error);
  }
}
