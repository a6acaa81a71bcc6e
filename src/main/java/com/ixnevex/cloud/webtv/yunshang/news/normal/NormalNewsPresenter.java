/*
 * Passes calls between the article activity and its model without changing any data. Requests from
 * the activity go straight to NormalNewsModel, which it creates in its constructor with itself as
 * the callback target. Each result the model reports is handed to the matching public method of
 * NormalNewsActivity. The only decision it makes is in detailError, where the code picks between
 * the activity's network-error and empty states.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

public class NormalNewsPresenter implements NormalNewsContract.NormalPresenter {

    private NormalNewsActivity mView;
    private NormalNewsModel mModel;

    /**
     * Holds the concrete activity instead of an interface, so it can call the activity's public
     * callbacks. The model is created here, so it already exists when onCreate sends the first
     * getDetail.
     */
    public NormalNewsPresenter(NormalNewsActivity view) {
        mView = view;
        mModel = new NormalNewsModel(this);
    }

    @Override
    public void getDetail(String newsId) {
        mModel.getDetail(newsId);
    }

    @Override
    public void getComment(String newsId) {
        mModel.getComment(newsId);
    }

    @Override
    public void getAdv(String catalogId) {
        mModel.getAdv(catalogId);
    }

    @Override
    public void count(String newsId) {
        mModel.count(newsId);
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
    public void like(String id) {
        mModel.like(id);
    }

    @Override
    public void cancelLike(String id) {
        mModel.cancelLike(id);
    }

    @Override
    public void sendComment(String title, String catalogId, String catalogType, String articleId, String commentUser, String content) {
        mModel.sendComment(title, catalogId, catalogType, articleId, commentUser, content);
    }

    @Override
    public void getCoin(String username) {
        mModel.getCoin(username);
    }

    /**
     * A null bean is passed through as it is; the activity turns it into its empty state.
     */
    @Override
    public void setDetail(NormalNewsBean data) {
        mView.setDetail(data);
    }

    @Override
    public void detailError(int code, String message) {
        // 0 network failure, otherwise no content.
        if (code == 0) {
            mView.setNetError(message);
        } else {
            mView.setEmpty(message);
        }
    }

    @Override
    public void commentSuccess(List<NormalNewsBean.ArticleComment> data) {
        mView.setComment(data);
    }

    /**
     * Unlike detailError, the code is passed on unchanged, and the activity chooses the comment
     * mask state itself.
     */
    @Override
    public void commentError(int code, String message) {
        mView.commentError(code, message);
    }

    @Override
    public void setAdv(List<AdvHomeBean> data) {
        mView.setAdv(data);
    }

    @Override
    public void advError() {
        mView.advError();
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
    public void cancelCollect() {
        mView.cancelCollect();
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
    public void likeSuccess() {
        mView.likeSuccess();
    }

    @Override
    public void likeError(String message) {
        mView.likeError(message);
    }

    @Override
    public void cancelLikeSuccess() {
        mView.cancelLikeSuccess();
    }

    @Override
    public void cancelLikeError(String message) {
        mView.cancelLikeError(message);
    }

    /**
     * The activity sets its send flag again and asks for a fresh comment list, which returns
     * through commentSuccess.
     */
    @Override
    public void sendSuccess(String message) {
        mView.sendSuccess(message);
    }

    @Override
    public void sendError(String message) {
        mView.sendError(message);
    }

    /**
     * Closes the reading-coin flow that begins when the activity's timer runs out and calls
     * getCoin.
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
