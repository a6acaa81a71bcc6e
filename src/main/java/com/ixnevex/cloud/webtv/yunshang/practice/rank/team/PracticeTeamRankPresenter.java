/*
 * Relays between the team rank activity and the model it creates on construction. getList passes
 * the page and rank type down, and setList and setError pass the model's results back to the view
 * unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

public class PracticeTeamRankPresenter implements PracticeTeamRankContract.PracticeTeamRankPresenter{

    private PracticeTeamRankActivity mView;
    private PracticeTeamRankModel mModel;

    PracticeTeamRankPresenter(PracticeTeamRankActivity view) {
        this.mView = view;
        this.mModel = new PracticeTeamRankModel(this);
    }

    @Override
    public void setList(List<PracticeTeamBean> mDataList, boolean isLoadMore) {
        mView.setList(mDataList, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }

    @Override
    public void getList(String page, int type) {
        mModel.getList(page, type);
    }
}
