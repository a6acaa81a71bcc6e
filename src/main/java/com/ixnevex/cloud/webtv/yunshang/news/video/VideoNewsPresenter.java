/*
 * Connects the video news activity to its model. The constructor builds the model with this
 * presenter as its callback target. Request methods forward to the model unchanged, and result
 * methods forward to the matching activity method. The presenter holds the concrete activity
 * rather than the view interface.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

public class VideoNewsPresenter implements VideoNewsContract.VideoNewsPresenter {

    private VideoNewsActivity mView;
    private VideoNewsModel mModel;

    public VideoNewsPresenter(VideoNewsActivity view) {
        mView = view;
        mModel = new VideoNewsModel(this);
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void collect(String articleId) {
        mModel.collect(articleId);
    }

    @Override
    public void cancelCollect(String articleId) {
        mModel.cancelCollect(articleId);
    }

    @Override
    public void sendComment(String title, String catalogId, String catalogType, String articleID, String commentUser, String content) {
        mModel.sendComment(title, catalogId, catalogType, articleID, commentUser, content);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
    }

    @Override
    public void setDetail(NormalNewsBean data) {
        mView.setDetail(data);
    }

    /**
     * Kind 0 means network failure, 1 a bad or failed reply and 2 no content. Other codes fall
     * through the switch and leave the view unchanged.
     */
    @Override
    public void setError(int code, String errorTip) {
        switch (code) {
            case 0:
                mView.setNetError(errorTip);
                break;
            case 1:
                mView.setError(errorTip);
                break;
            case 2:
                mView.setEmpty(errorTip);
                break;
        }
    }

    @Override
    public void collectSuccess(String message) {
        mView.collectSuccess(message);
    }

    @Override
    public void collectError(String message) {
        mView.collectError(message);
    }

    @Override
    public void cancelCollectSuccess() {
        mView.cancelCollectSuccess();
    }

    @Override
    public void cancelCollectError(String message) {
        mView.cancelCollectError(message);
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
     * Reached when a favourite add or remove request was cancelled rather than failed.
     */
    @Override
    public void cancelCollect() {
        mView.cancelCollect();
    }

    @Override
    public void getCoin(String username) {
        mModel.getCoin(username);
    }

    /**
     * Called only for a 200 reply. Every other outcome, including network errors, goes through
     * getCoinFailure with a ready-made message.
     */
    @Override
    public void getCoinSuccess(CoinBean data) {
        mView.getCoinSuccess(data);
    }

    @Override
    public void getCoinFailure(String message) {
        mView.getCoinFailure(message);
    }
}
