/*
 * The user-info form follows the same three-role pattern as the detail screen. The view's commit
 * request goes through the presenter to the model, and the model's result returns through the
 * presenter's two callbacks, which mirror the view's.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

public interface TicketImproveInfoContract {
  interface TicketImproveInfoModel{
    void commitInfo(String username, String name,String sex, String cardNumber, String address);
  }
  interface TicketImproveInfoPresenter{
    /**
     * The arguments reach the model unchanged and in this order.
     */
    void commitInfo(String uesrname, String name,String sex, String cardNumber, String address);

    void commitSuccess(String info);
    void commitError(String error);
  }
  interface TicketImproveInfoView{
    void commitSuccess(String info);
    void commitError(String error);
  }
}
