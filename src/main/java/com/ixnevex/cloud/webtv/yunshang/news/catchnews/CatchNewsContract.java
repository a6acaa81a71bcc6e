/*
 * Defines the requests the news detail screen makes (detail, comment page, send, count, coin) and
 * the presenter callbacks for each outcome. A model interface mirrors only the requests. The
 * callbacks match the activity's setters, except that setError carries an index instead of
 * separate net, error and empty methods, and setComment has no noMore flag.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

import java.util.List;

/**
 * Presenter and model contracts for the catch news detail screen (the presenter holds the
 * activity itself).
 */
public interface CatchNewsContract {

    interface CatchNewsPresenter {
        void getDetail(String newId);

        /**
         * Page and size are strings; the activity passes page as "" + page and size as "10".
         */
        void getComment(String page, String number, String newId);

        void sendComment(String newId, String content, String userName, String nickName, String userAvatar);

        void count(String newsId);

        void setDetail(CatchSmallBean detail);

        void setError(int index, String message);

        void setComment(List<CatchSmallBean.Comments> data, boolean isAdd);

        void setCommentError(String message);

        void setCommentEmpty(String message);

        void setCommentMessage(String message);

        void setLog(String msg);

        void sendSuccess(String message);

        void sendError(String message);

        void getCoin(String userName);

        void getCoinSuccess(CoinBean coinBean);

        void getCoinFailure(String message);
    }

    interface CatchNewsModel {
        void getDetail(String newId);

        void getComment(String page, String number, String newId);

        void sendComment(String newId, String content, String userName, String nickName, String userAvatar);

        void count(String newId);

        void getCoin(String userName);
    }
}
