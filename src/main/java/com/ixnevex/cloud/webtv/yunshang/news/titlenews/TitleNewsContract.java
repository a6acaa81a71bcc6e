/*
 * The view interface is empty; presenter and model share one count call that takes a news id and
 * returns nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

/**
 * Contracts for the web page news screen; the only model call is the view count.
 */
public interface TitleNewsContract {

    interface TitleNewsView {
    }

    interface TitleNewsPresenter {
        void count(String id);
    }

    interface TitleNewsModel {
        void count(String id);
    }
}
