/*
 * Forwards player detail loads and votes from the screen to PlayerDetailModel and maps the model's
 * callbacks onto the view. It creates its own model in the constructor, passing itself as the
 * callback target.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

public class PlayerDetailPresenter implements PlayerDetailContract.PlayerDetailPresenter {

    private PlayerDetailContract.PlayerDetailView mView;
    private PlayerDetailContract.PlayerDetailModel mModel;

    public PlayerDetailPresenter(PlayerDetailActivity view) {
        this.mView = view;
        this.mModel = new PlayerDetailModel(this);
    }

    @Override
    public void getPlayerDeatil(String playerId) {
        mModel.getPlayerDetail(playerId);
    }

    @Override
    public void vote(int actId, String userName, Integer playerId) {
        // actId is boxed to Integer to match the model's signature.
        mModel.vote(actId, userName, playerId);
    }

    @Override
    public void onError(int code, String error) {
        // Only code 2 counts as a vote failure; every other code, not just 1, goes to onError.
        if (code == 2) {
            mView.onVoteError(error);
        } else {
            mView.onError(error);
        }
    }

    @Override
    public void onSuccess(PlayerVOBean playerVOBean) {
        mView.onSuccess(playerVOBean);
    }

    @Override
    public void onVoteSuccess() {
        mView.voteSuccess();
    }
}
