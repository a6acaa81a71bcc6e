/*
 * Sits between CircleUserActivity and CircleUserModel: requests from the view go straight to the
 * model, and the model's callbacks go back to the matching view methods. The constructor creates
 * its own model with itself as that model's presenter. Each presenter therefore owns one model,
 * and the two hold references to each other and to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;

import java.util.List;

public class CircleUserPresenter implements CircleUserContract.CircleUserPresenter {

    /**
     * Held as the concrete activity rather than an interface, so every view method called below
     * must exist on CircleUserActivity.
     */
    private CircleUserActivity mView;
    private CircleUserModel mModel;

    public CircleUserPresenter(CircleUserActivity view) {
        mView = view;
        mModel = new CircleUserModel(this);
    }

    @Override
    public void getCenterInfo(String dstUsername, String userName, String topicId) {
        mModel.getCenterInfo(dstUsername, userName, topicId);
    }

    @Override
    public void getMoreInfo(String dstUsername, String userName, String topicId) {
        mModel.getMoreInfo(dstUsername, userName, topicId);
    }

    @Override
    public void doBlock(String userName) {
        mModel.doBlock(userName);
    }

    @Override
    public void undoBlock(String userName) {
        mModel.undoBlock(userName);
    }

    @Override
    public void getSuccess(CircleUCenterBean bean) {
        mView.getSuccess(bean);
    }

    @Override
    public void setMoreInfo(List<CircleHomeBean> infoList) {
        mView.setMoreInfo(infoList);
    }

    /**
     * Routes load failures by type. Type 0 (network) goes to getNetError, 1 (non-200 reply) to
     * getError, 2 to showMessage, and 3, the empty further-topics page, to showLog. Any other type
     * is dropped without effect.
     */
    @Override
    public void getError(int type, String msg) {
        switch (type) {
            case 0:
                mView.getNetError(msg);
                break;
            case 1:
                mView.getError(msg);
                break;
            case 2:
                mView.showMessage(msg);
                break;
            case 3:
                mView.showLog(msg);
                break;
        }
    }

    @Override
    public void doFollow(String dstUsername) {
        mModel.doFollow(dstUsername);
    }

    @Override
    public void undoFollow(String dstUsername) {
        mModel.undoFollow(dstUsername);
    }

    @Override
    public void followSuccess(String success) {
        mView.followSuccess(success);
    }

    @Override
    public void followError(String msg) {
        mView.followError(msg);
    }

    @Override
    public void unFollowSuccess(String success) {
        mView.unFollowSuccess(success);
    }

    @Override
    public void unFollowError(String msg) {
        mView.unFollowError(msg);
    }

    @Override
    public void blockSuccess(String success) {
        mView.blockSuccess(success);
    }

    @Override
    public void blockError(String msg) {
        mView.blockError(msg);
    }

    @Override
    public void unBlockSuceess(String success) {
        mView.unBlockSuceess(success);
    }

    @Override
    public void unBlockError(String msg) {
        mView.unBlockError(msg);
    }

    @Override
    public void checkShield(String dstUsername) {
        mModel.checkShield(dstUsername);
    }

    /**
     * Type 1 calls checkPass and discards msg, since the model only ever sends "success" with it.
     * Type 0 hands the reason to checkUnPass, and any other value does nothing.
     */
    @Override
    public void checkResult(int type, String msg) {
        switch (type) {
            case 0:
                mView.checkUnPass(msg);
                break;

            case 1:
                mView.checkPass();
                break;
        }
    }
}
