/*
 * Passes requests from FriendMomentFragment to FriendMomentModel, and passes the model's later
 * results back to the fragment; it holds no state beyond these two references. Recommended
 * friends, topic pages, follow state and comments each have a request method and matching result
 * methods. Topic errors are sorted by a numeric sign.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public class FriendMomentPresenter implements FriendMomentContract.FriendPresenter {
    private FriendMomentFragment mView;
    private FriendMomentModel mModel;

    /**
     * Creating the model here with this presenter means all model callbacks come back to this
     * instance.
     */
    public FriendMomentPresenter(FriendMomentFragment mView) {
        this.mView = mView;
        mModel = new FriendMomentModel(this);
    }

    @Override
    public void getRecFriends() {
        mModel.getRecFriends();
    }

    @Override
    public void getContent(String lastId) {
        mModel.getContent(lastId);
    }

    @Override
    public void setRecFriends(List<CircleHomeBean.User> list) {
        mView.setRecFriends(list);
    }

    @Override
    public void setContent(List<CircleHomeBean> list, boolean isMore) {
        mView.setContent(list, isMore);
    }

    @Override
    public void setRecError() {
        mView.setRecError();
    }

    @Override
    public void setError(int code, String message) {
        // Signs 1 and 5 only show a message because they concern later pages; 0, 2 and 4 set the
        // first-page state, and 3 marks the end of the list. Any other code does nothing.
        switch (code) {
            //获取数据失败
            case 0:
                mView.setNetError(message);
                break;
            //新的数据获取失败
            case 1:
                mView.showMessage(message);
                break;
            case 2:
                //全部都是空时
                mView.setEmpty(message);
                break;
            case 3:
                //最后一条数据结束，再没有更多
                mView.setLog(message);
                break;
            case 4:
                //获取数据错误，所有错误信息都在这里
                mView.setError(message);
                break;
            case 5:
                //新的数据获取失败
                mView.showMessage(message);
                break;
        }
    }

    @Override
    public void doFollow(String toUserId, ImageView view, int position) {
        mModel.doFollow(toUserId, view, position);
    }

    @Override
    public void undoFollow(String toUserId, ImageView view, int position) {
        mModel.undoFollow(toUserId, view, position);
    }

    /**
     * The ImageView and position given to doFollow or undoFollow come back unchanged, so the view
     * updates the control and row that made the request.
     */
    @Override
    public void followSuccess(ImageView view, int position) {
        mView.followSuccess(view, position);
    }

    @Override
    public void followError(String message, ImageView view) {
        mView.followError(message, view);
    }

    @Override
    public void unFollowSuccess(ImageView view, int position) {
        mView.unFollowSuccess(view, position);
    }

    @Override
    public void unFollowError(String message, ImageView view) {
        mView.unFollowError(message, view);
    }

    @Override
    public void sendComment(String topicId, String content, String toUserName) {
        mModel.sendComment(topicId, content, toUserName);
    }

    @Override
    public void commentSuccess(int postId, String message, int sign) {
        mView.commentSuccess(postId, message, sign);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }
}
