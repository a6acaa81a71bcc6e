/*
 * Relays calls between UserListFragment and UserListModel: view requests go to the model, and
 * model results go to the view. The presenter builds its own model and passes itself in, so the
 * three objects live together for one fragment. The only logic is in setError, which turns the
 * model's numeric code into the matching view state.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userlist.fragment;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public class UserListPresenter implements UserListContract.UserListPresenter {

    private UserListFragment mView;
    private UserListModel mModel;

    public UserListPresenter(UserListFragment view) {
        this.mView = view;
        this.mModel = new UserListModel(this);
    }

    @Override
    public void getFans() {
        mModel.getFans();
    }

    @Override
    public void getFollow() {
        mModel.getFollow();
    }

    @Override
    public void setError(int code, String errorText) {
        // Code 0 shows the no-network state and code 1 the error state; any other code changes
        // nothing on screen, not even the refresh header.
        switch (code) {
            case 0:
                mView.setNetError(errorText);
                break;
            case 1:
                mView.setError(errorText);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDatas(List<CircleHomeBean.User> userList) {
        mView.setDatas(userList);
    }

    @Override
    public void doFollow(String dstUsername, ImageView follow, int position) {
        mModel.doFollow(dstUsername, follow, position);
    }

    @Override
    public void undoFollow(String dstUsername, ImageView follow, int position) {
        mModel.undoFollow(dstUsername, follow, position);
    }

    @Override
    public void followSuccess(String msg, ImageView follow, int position) {
        mView.followSuccess(msg, follow, position);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void unFollowSuccess(String msg, ImageView follow, int position) {
        mView.unFollowSuccess(msg, follow, position);
    }

    @Override
    public void unFollowError(String msg) {
        mView.unFollowError(msg);
    }
}
