/*
 * Defines the three roles for vlog comments. The presenter forwards load and send requests to the
 * model. The model reports back through the presenter's set and send methods, which mirror the
 * view's methods one to one.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogCommentBean;

import java.util.List;

public interface SchoolVlogCommentContract {

  /**
   * Model层对外的接口：
   */
  interface SchoolVlogCommentModel {

    void getCommentList(int vlogId, int lastId);

    void sendComment(String username, String commentContext, int vlogId);
  }

  /**
   * Presenter层对外的接口：
   */
  interface SchoolVlogCommentPresenter {

    void getCommentList(int vlogId, int lastId);

    /**
     * more is true when the page was fetched with a nonzero lastId, that is, when it continues an
     * earlier page rather than starting the list.
     */
    void setCommentList(List<SchoolVlogCommentBean> list, boolean more);

    void setError(String msg, boolean more);

    void sendComment(String username, String commentContext, int vlogId);

    /**
     * isVerify carries the server's flag saying whether the new comment needs verification.
     */
    void sendSuccess(boolean isVerify);

    void sendError(String msg);
  }

  /**
   * View层对外的接口：
   */
  interface SchoolVlogCommentView {

    void setCommentList(List<SchoolVlogCommentBean> list, boolean more);

    void setError(String msg, boolean more);

    void sendSuccess(boolean isVerify);

    void sendError(String msg);
  }
}
