/*
 * Sits between the complaint activity and its model and holds both. It creates the model with
 * itself as the callback target, passes complaint requests straight through, and hands each result
 * message back to the activity unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain;

public class PracticeShowScoreComplainPresenter implements PracticeShowScoreComplainContract.PracticeShowScoreComplainPresenter {

    private PracticeShowScoreComplainActivity mView;
    private PracticeShowScoreComplainModel mModel;

    PracticeShowScoreComplainPresenter(PracticeShowScoreComplainActivity mView) {
        this.mView = mView;
        mModel = new PracticeShowScoreComplainModel(this);
    }

    @Override
    public void complain(String reportStr, String id, String username, String name, int type) {
        mModel.complain(reportStr, id, username, name, type);
    }

    @Override
    public void complainSuccess(String message) {
        mView.complainSuccess(message);
    }

    @Override
    public void complainError(String message) {
        mView.complainError(message);
    }
}
