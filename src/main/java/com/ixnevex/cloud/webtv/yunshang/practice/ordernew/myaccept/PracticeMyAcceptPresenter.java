/*
 * Forwards list requests from the accepted-orders activity to its model and passes results and
 * errors back to it without changing them. The presenter holds the concrete activity and builds
 * its own model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public class PracticeMyAcceptPresenter implements PracticeMyAcceptContract.PracticeMyAcceptPresenter {
    private PracticeMyAcceptActivity mView;

    private PracticeMyAcceptModel mModel;

    PracticeMyAcceptPresenter(PracticeMyAcceptActivity practiceMyAcceptActivity) {
        mView = practiceMyAcceptActivity;
        // Passing this presenter lets the model's callbacks reach the view through setList and
        // setError.
        mModel = new PracticeMyAcceptModel(this);
    }

    @Override
    public void getList(String volId, String page) {
        mModel.getList(volId, page);
    }

    @Override
    public void setList(List<PracticeLoveListBean> mList, boolean more) {
        mView.setList(mList, more);
    }

    @Override
    public void setError(String message, boolean more) {
        mView.setError(message, more);
    }
}
