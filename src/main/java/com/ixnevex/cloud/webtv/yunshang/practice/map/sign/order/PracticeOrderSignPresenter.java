/*
 * Relays between the sign screen and its model: request methods go straight to the model, and
 * result methods go straight to the view, with no checks, caching or threading of its own. Because
 * the model is built with this presenter, every network result passes through here before it
 * reaches the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class PracticeOrderSignPresenter
    implements PracticeOrderSignContract.PracticeOrderSignPresenter {
  private PracticeOrderSignModel mModel;
  /**
   * Held strongly for the presenter's lifetime; nothing here clears it, so results that arrive
   * late are still delivered to it.
   */
  private PracticeOrderSignContract.PracticeOrderSignView mView;

  public PracticeOrderSignPresenter(PracticeOrderSignContract.PracticeOrderSignView view) {
    this.mView = view;
    // The model gets this presenter as its only callback target, so the two objects refer to each
    // other.
    mModel = new PracticeOrderSignModel(this);
  }

  @Override
  public void signIn(String orderId, String volId, String addr) {
    // Returns at once; the outcome arrives later through signInSuccess or signError.
    mModel.signIn(orderId, volId, addr);
  }

  @Override
  public void signOut(String orderId, String volId, String addr) {
    mModel.signOut(orderId, volId, addr);
  }

  @Override
  public void getVolInfo(String volId) {
    mModel.getVolInfo(volId);
  }

  @Override
  public void getToken(boolean isUpImg) {
    mModel.getToken(isUpImg);
  }

  @Override
  public void upLoadImage(String orderId, String volId, String imgs) {
    mModel.upLoadImage(orderId, volId, imgs);
  }

  @Override
  public void signInSuccess() {
    mView.signInSuccess();
  }

  @Override
  public void signOutSuccess() {
    mView.signOutSuccess();
  }

  @Override
  public void signError(String msg) {
    mView.signError(msg);
  }

  @Override
  public void setVolSuccess(PracticeVolunteerDetailBean bean) {
    mView.setVolSuccess(bean);
  }

  @Override
  public void setVolError(String msg) {
    mView.setVolError(msg);
  }

  @Override
  public void getTokenSuccess(UpTokenBean bean, boolean isUpImg) {
    // No state is kept between getToken and this call; the flag alone links the token to its
    // purpose.
    mView.getTokenSuccess(bean, isUpImg);
  }

  @Override
  public void getTokenError(boolean isUpImg) {
    mView.getTokenError(isUpImg);
  }

  @Override
  public void upLoadSuccess() {
    mView.upLoadSuccess();
  }

  @Override
  public void upLoadError(String msg) {
    mView.upLoadError(msg);
  }
}
