/*
 * Relays the vlog view's requests to its model and hands the model's asynchronous results straight
 * back to the view, adding no logic of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

public class SchoolVlogPresenter implements SchoolVlogContract.SchoolVlogPresenter {

  private SchoolVlogContract.SchoolVlogView mView;

  private SchoolVlogModel mModel;

  /**
   * The model is created here with this presenter as its callback target, so the pair is wired
   * once, at construction.
   */
  public SchoolVlogPresenter(SchoolVlogContract.SchoolVlogView mView) {
    this.mView = mView;
    mModel = new SchoolVlogModel(this);
  }

  @Override public void getList(int lastId, int boost) {
    mModel.getList(lastId, boost);
  }

  @Override public void getTheme() {
    mModel.getTheme();
  }

  @Override public void setList(List<SchoolVlogBean> list, boolean isMore) {
    mView.setList(list, isMore);
  }

  @Override public void setError(String errorMsg, boolean isMore) {
    mView.setError(errorMsg, isMore);
  }

  @Override public void setTheme(List<SchoolThemeBean> list) {
    mView.setTheme(list);
  }
}
