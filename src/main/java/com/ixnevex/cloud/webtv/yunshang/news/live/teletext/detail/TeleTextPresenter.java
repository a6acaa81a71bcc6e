/*
 * Relays teletext detail work between a view and a model in both directions. Request methods such
 * as getDetail, getPraise, addClick, dofollow, unfollow and getCoin pass their argument straight
 * to the model. Callback methods pass the model's results or messages straight to the view. The
 * model is built with this presenter as its callback target, so the only state is the pair of
 * references set in the constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;

public class TeleTextPresenter implements TeleTextContract.TeleTextPresenter {

    private TeleTextContract.TeleTextView mView;
    private TeleTextModel mModel;

    public TeleTextPresenter(TeleTextContract.TeleTextView view) {
        mView = view;
        // Passing this lets the model report back through the callback methods below, each of
        // which forwards to mView.
        mModel = new TeleTextModel(this);
    }

    @Override
    public void getDetail(String teletextId) {
        mModel.getDetail(teletextId);
    }

    @Override
    public void getPraise(String sceneId) {
        mModel.getPraise(sceneId);
    }

    @Override
    public void addClick(String sceneId) {
        mModel.addClick(sceneId);
    }

    @Override
    public void setDetail(TeleTextBean mData) {
        mView.setDetail(mData);
    }

    @Override
    public void setError(int result, String message) {
        // The code picks which view state to show: 0 is a network error, 1 a general error and 2
        // an empty result. Any other value matches no case, so the view is not told at all.
        switch (result) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.setError(message);
                break;
            case 2:
                mView.setEmpty(message);
                break;
        }
    }

    @Override
    public void praiseSuccess(String number) {
        mView.praiseSuccess(number);
    }

    @Override
    public void praiseError(String message) {
        mView.praiseError(message);
    }

    @Override
    public void dofollow(String sceneId) {
        mModel.dofollow(sceneId);
    }

    @Override
    public void unfollow(String sceneId) {
        mModel.unfollow(sceneId);
    }

    @Override
    public void followSuccess(String sceneId, String message) {
        // The view takes the message first and the scene id second, the reverse of this method's
        // parameters; unfollowSuccess swaps them the same way.
        mView.followSuccess(message, sceneId);
    }

    @Override
    public void followError(String message) {
        mView.followError(message);
    }

    @Override
    public void unfollowSuccess(String sceneId, String message) {
        mView.unfollowSuccess(message, sceneId);
    }

    @Override
    public void unfollowError(String message) {
        mView.unfollowError(message);
    }

    @Override
    public void getCoin(String userName) {
        mModel.getCoin(userName);
    }

    @Override
    public void getCoinSuccess(CoinBean mData) {
        mView.getCoinSuccess(mData);
    }

    @Override
    public void getCoinFailure(String message) {
        mView.getCoinFailure(message);
    }
}
