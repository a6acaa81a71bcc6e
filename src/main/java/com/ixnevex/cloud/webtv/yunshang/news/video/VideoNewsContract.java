/*
 * Declares the request and result interfaces of the video news screen. The presenter interface
 * holds both the requests (detail, collect, cancel collect, comment, count, coin) and the
 * callbacks that carry their results. The model interface holds only the requests. Every method is
 * void, so each outcome comes back later through a presenter callback rather than as a return
 * value.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

/**
 * Presenter and model contracts for the video news screen (the presenter holds the activity
 * itself).
 */
public interface VideoNewsContract {

    /**
     * Requests and their result callbacks share this interface: setDetail/setError answer
     * getDetail, the collect and cancel-collect pairs answer those requests, sendSuccess/sendError
     * answer sendComment, and getCoinSuccess/getCoinFailure answer getCoin.
     */
    interface VideoNewsPresenter {
        void getDetail(String newsId);

        void collect(String articleId);

        void cancelCollect(String articleId);

        void sendComment(String title, String catalogId, String catalogType, String articleID, String commentUser, String content);

        void count(String newsId);

        void setDetail(NormalNewsBean data);

        void setError(int code, String errorTip);

        void collectSuccess(String message);

        void collectError(String message);

        void cancelCollectSuccess();

        void cancelCollectError(String message);

        void sendSuccess(String message);

        void sendError(String message);

        void cancelCollect();

        void getCoin(String username);

        void getCoinSuccess(CoinBean data);

        void getCoinFailure(String message);
    }

    /**
     * Request side only; a model reports back through the presenter callbacks above.
     */
    interface VideoNewsModel {
        void getDetail(String newsId);

        void collect(String articleId);

        void cancelCollect(String articleId);

        void sendComment(String title, String catalogId, String catalogType, String articleID, String commentUser, String content);

        void count(String newsId);

        void getCoin(String username);
    }
}
