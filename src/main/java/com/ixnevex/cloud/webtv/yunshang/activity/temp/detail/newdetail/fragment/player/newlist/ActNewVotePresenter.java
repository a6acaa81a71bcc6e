/*
 * Relays one multi-player vote request to ActNewVoteModel and hands the model's success data or
 * error message to the view unchanged, building its model in the constructor with itself as the
 * callback target.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import com.alibaba.fastjson.JSONArray;

public class ActNewVotePresenter implements ActNewVoteContract.ActNewVotePresenter {

    private ActNewVoteContract.ActNewVoteView mView;
    private ActNewVoteModel mModel;

    public ActNewVotePresenter(ActNewVoteContract.ActNewVoteView view) {
        this.mView = view;
        this.mModel = new ActNewVoteModel(this);
    }

    @Override
    public void doVote(String actId, String userName, JSONArray data) {
        mModel.doVote(actId, userName, data);
    }

    @Override
    public void onVoteSuccess(String data) {
        mView.voteSuccess(data);
    }

    @Override
    public void onVoteError(String error) {
        mView.voteError(error);
    }
}
