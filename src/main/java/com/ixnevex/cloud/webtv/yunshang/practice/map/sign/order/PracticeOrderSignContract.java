/*
 * Defines the three-way contract for the order sign screen: the view receives outcomes, the model
 * performs the requests, and the presenter sits between them, offering both the request methods
 * and the matching result callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface PracticeOrderSignContract {
  /**
   * Outcomes the screen reacts to; sign-in and sign-out share the one error callback, signError.
   */
  interface PracticeOrderSignView {
    void signInSuccess();

    void signOutSuccess();

    void signError(String msg);

    void setVolSuccess(PracticeVolunteerDetailBean bean);

    void setVolError(String msg);

    /**
     * isUpImg comes back unchanged from getToken and tells the caller which purpose the token was
     * requested for.
     */
    void getTokenSuccess(UpTokenBean bean, boolean isUpImg);

    void getTokenError(boolean isUpImg);

    void upLoadSuccess();

    void upLoadError(String msg);
  }

  /**
   * Request side; its methods return nothing and report only through the presenter's callbacks.
   */
  interface PracticeOrderSignModel {

    void signIn(String orderId, String volId, String addr);

    void signOut(String orderId, String volId, String addr);

    void getVolInfo(String volId);

    void getToken(boolean isUpImg);

    void upLoadImage(String orderId, String volId, String imgs);
  }

  /**
   * Combines both sides: the model calls the second group of methods, which mirror the view
   * interface one to one.
   */
  interface PracticeOrderSignPresenter {

    void signIn(String orderId, String volId, String addr);

    void signOut(String orderId, String volId, String addr);

    void getVolInfo(String volId);

    void getToken(boolean isUpImg);

    void upLoadImage(String orderId, String volId, String imgs);

    void signInSuccess();

    void signOutSuccess();

    void signError(String msg);

    void setVolSuccess(PracticeVolunteerDetailBean bean);

    void setVolError(String msg);

    void getTokenSuccess(UpTokenBean bean, boolean isUpImg);

    void getTokenError(boolean isUpImg);

    void upLoadSuccess();

    void upLoadError(String msg);
  }
}
