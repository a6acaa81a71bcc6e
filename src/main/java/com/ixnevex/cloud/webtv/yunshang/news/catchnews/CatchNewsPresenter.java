/*
 * Passes each request from the news-detail screen to a CatchNewsModel and each result from that
 * model back to the screen. It adds no logic beyond mapping error indexes to view states. The
 * constructor builds its own model with itself as the receiver, so the view only needs to create
 * this presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

import java.util.List;

public class CatchNewsPresenter implements CatchNewsContract.CatchNewsPresenter {
    private CatchNewsModel mModel;
    private CatchNewsActivity mView;

    public CatchNewsPresenter(CatchNewsActivity view) {
        mView = view;
        mModel = new CatchNewsModel(this);

    }

    @Override
    public void getDetail(String newId) {
        mModel.getDetail(newId);
    }

    @Override
    public void getComment(String page, String number, String newId) {
        mModel.getComment(page, number, newId);
    }

    @Override
    public void sendComment(String newId, String content, String userName, String nickName, String userAvatar) {
        mModel.sendComment(newId, content, userName, nickName, userAvatar);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

    @Override
    public void setDetail(CatchSmallBean detail) {
        mView.setDetail(detail);
    }

    /**
     * index comes from CatchNewsModel.getDetail: 0 means a network failure, 1 another failed code,
     * and 2 an empty reply. Any other value does nothing, because the switch has no default.
     */
    @Override
    public void setError(int index, String message) {
        switch (index) {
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

    /**
     * The third argument to the view is always false here, and isAdd is passed through unchanged.
     */
    @Override
    public void setComment(List<CatchSmallBean.Comments> data, boolean isAdd) {
        mView.setComment(data, isAdd, false);
    }

    @Override
    public void setCommentError(String message) {
        mView.setCommentError(message);
    }

    @Override
    public void setCommentEmpty(String message) {
        mView.setCommentEmpty(message);
    }

    @Override
    public void setCommentMessage(String message) {
        mView.setCommentMessage(message);
    }

    @Override
    public void setLog(String msg) {
        mView.setLog(msg);
    }

    @Override
    public void sendSuccess(String message) {
        mView.sendSuccess(message);
    }

    @Override
    public void sendError(String message) {
        mView.sendError(message);
    }

    /**
     * The result arrives later, through getCoinSuccess or getCoinFailure, both called from the
     * model's callbacks.
     */
    @Override
    public void getCoin(String userName) {
        mModel.getCoin(userName);
    }

    @Override
    public void getCoinSuccess(CoinBean coinBean) {
        mView.getCoinSuccess(coinBean);
    }

    @Override
    public void getCoinFailure(String message) {
        mView.getCoinFailure(message);
    }
}
