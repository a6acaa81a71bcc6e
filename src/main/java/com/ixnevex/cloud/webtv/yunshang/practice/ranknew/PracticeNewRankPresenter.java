/*
 * Sits between the ranking view and PracticeNewRankModel and holds no data of its own. Each get
 * call goes straight to the model, and the model's results come back through the set methods,
 * which pass them unchanged to the view. The constructor creates the model with this presenter as
 * its callback target, so each presenter owns exactly one model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankInsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankVolBean;

public class PracticeNewRankPresenter implements PracticeNewRankContract.PracticeNewRankPresenter {


    private PracticeNewRankModel mModel;

    private PracticeNewRankContract.PracticeNewRankView mView;


    /**
     * mView is assigned before the model is built, so any callback that reaches a set method finds
     * a view to forward to.
     */
    PracticeNewRankPresenter(PracticeNewRankContract.PracticeNewRankView view) {
        mView = view;
        mModel = new PracticeNewRankModel(this);
    }

    @Override
    public void setInsData(PracticeRankInsBean instBean) {
        mView.setInsData(instBean);
    }

    @Override
    public void setOrgData(PracticeRankOrgBean orgBean) {
        mView.setOrgData(orgBean);
    }

    @Override
    public void setVolData(PracticeRankVolBean volBean) {
        mView.setVolData(volBean);
    }

    /**
     * The message arrives already worded by the model and reaches the view unchanged.
     */
    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }


    @Override
    public void getInsData(int type) {
        mModel.getInsData(type);
    }

    @Override
    public void getOrgData() {
        mModel.getOrgData();
    }

    @Override
    public void getVolData() {
        mModel.getVolData();
    }


}
