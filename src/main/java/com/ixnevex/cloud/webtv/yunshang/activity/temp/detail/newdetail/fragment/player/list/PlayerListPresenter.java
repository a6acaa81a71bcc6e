/*
 * Forwards the player list fragment's requests unchanged to PlayerListModel and routes the model's
 * callbacks to the view. The constructor builds the model with this presenter as its callback
 * target.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import java.util.List;

public class PlayerListPresenter implements PlayerListContract.PlayerListPresenter {

    private PlayerListContract.PlayerListView mView;
    private PlayerListContract.PlayerListModel mModel;

    public PlayerListPresenter(PlayerListContract.PlayerListView view) {
        this.mView = view;
        this.mModel = new PlayerListModel(this);
    }

    @Override
    public void getPlayerList(String actId, String page, String type) {
        mModel.getPlayerLiset(actId, page, type);
    }

    @Override
    public void getPlayerListByTime(String actId, String playerId, String type) {
        mModel.getPlayerListByTime(actId, playerId, type);
    }

    @Override
    public void vote(int actId, String userName, Integer playerId) {
        mModel.vote(actId, userName, playerId);
    }

    @Override
    public void searchData(String actId, String title) {
        mModel.searchData(actId, title);
    }

    @Override
    public void onError(int code, String error) {
        // Code 2 goes to the vote error and 3 to the search error; 1 and any unknown code fall to
        // the general list error, which shows the error page when the list is empty.
        switch (code) {
            case 2:
                mView.onVoteError(error);
                break;
            case 3:
                mView.onSearchError(error);
                break;
            default:
                mView.onError(error);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(List list, String page) {
        // The raw List from the model is passed unchecked to the view's List<PlayerVOBean>
        // parameter; the element type isn't verified here.
        mView.onSuccess(list, page);
    }

    @Override
    public void onVoteSuccess() {
        mView.onVoteSuccess();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSearchSuccess(List list) {
        mView.onSearchSuccess(list);
    }
}
