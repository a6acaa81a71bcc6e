/*
 * Sits between CircleMomentFragment and CircleMomentModel. Requests from the view go straight to
 * the model, and the model's later results go back to the view, with error signs turned into the
 * matching view method.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public class CircleMomentPresenter implements CircleMomentContract.CircleMomentPresenter {
    private CircleMomentFragment mView;
    private CircleMomentModel mModel;

    /**
     * The model is built with this presenter, so it exists as soon as the presenter does and all
     * of its callbacks come back to this instance.
     */
    public CircleMomentPresenter(CircleMomentFragment mView) {
        this.mView = mView;
        mModel = new CircleMomentModel(this);
    }

    @Override
    public void getContent(String userName, String lastId) {
        mModel.getContent(userName, lastId);
    }

    @Override
    public void setContent(List<CircleHomeBean> list, boolean more) {
        mView.setContent(list, more);
    }

    @Override
    public void sendComment(String topicId, String content, String toUserName) {
        mModel.sendComment(topicId, content, toUserName);
    }

    @Override
    public void setError(int sign, String message) {
        // Signs 1 and 5 only show a message because they come from later pages; 0, 2 and 4 change
        // the first-page state, and 3 marks the end of the list. A sign outside 0 to 5 is ignored.
        switch (sign) {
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
    public void commentSuccess(int postId, String message, int sign) {
        mView.commentSuccess(postId, message, sign);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }
}
