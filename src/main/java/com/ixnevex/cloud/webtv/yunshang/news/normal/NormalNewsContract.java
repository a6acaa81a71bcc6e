/*
 * Splits the article screen into a presenter contract and a model contract. The activity calls the
 * presenter's request methods, the presenter forwards them to the model, and the model reports
 * back through the presenter's result methods, which pass the outcomes to the activity. Requests
 * and results sit on the same presenter interface, so one object both starts the calls and
 * receives their outcomes.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

/**
 * Presenter and model contracts for the article screen (the presenter holds the activity
 * itself).
 */
public interface NormalNewsContract {

    /**
     * The request methods, getDetail through getCoin, mirror NormalModel one to one. The rest
     * receive results, and in detailError and commentError a code of 0 means a network failure.
     */
    interface NormalPresenter {
        void getDetail(String newsId);

        void getComment(String newsId);

        void getAdv(String catalogId);

        void count(String newsId);

        void collect(String articleId);

        void cancelCollect(String articleId);

        void like(String id);

        void cancelLike(String id);

        void sendComment(String title, String catalogId, String catalogType, String articleId, String commentUser, String content);

        void getCoin(String username);

        void setDetail(NormalNewsBean data);

        void detailError(int code, String message);

        void commentSuccess(List<NormalNewsBean.ArticleComment> data);

        void commentError(int code, String message);

        void setAdv(List<AdvHomeBean> data);

        void advError();

        void collectSuccess(String message);

        void collectError(String message);

        void cancelCollect();

        void cancelCollectSuccess();

        void cancelCollectError(String message);

        void likeSuccess();

        void likeError(String message);

        void cancelLikeSuccess();

        void cancelLikeError(String message);

        void sendSuccess(String message);

        void sendError(String message);

        void getCoinSuccess(CoinBean data);

        void getCoinFailure(String message);
    }

    /**
     * Each method starts one request and reports its result through the presenter that the model
     * is given.
     */
    interface NormalModel {
        void getDetail(String newsId);

        void getComment(String newsId);

        void getAdv(String catalogId);

        void count(String newsId);

        void collect(String articleId);

        void cancelCollect(String articleId);

        void like(String id);

        void cancelLike(String id);

        void sendComment(String title, String catalogId, String catalogType, String articleId, String commentUser, String content);

        void getCoin(String username);
    }
}
