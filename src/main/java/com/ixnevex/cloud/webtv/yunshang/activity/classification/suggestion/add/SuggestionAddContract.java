/*
 * Lists the calls between the add-suggestion screen, its presenter and its model. The view and
 * model sides are called by the presenter, and the presenter implements both the requests and the
 * result callbacks. Each token call carries a flag for whether a submission is waiting for the
 * token.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface SuggestionAddContract {

    interface SuggestionAddView {

        void addSuccess(String mString);

        void addError(String msg);

        /**
         * 获取Token
         */
        void getTokenError(boolean typeUp);

        void getTokenSuccess(UpTokenBean mUpToken, boolean upLoad);

    }

    interface SuggestionAddPresenter {

        void add(int actId, String title, String content, int userId, String imgList);

        /**
         * typeUp must be returned unchanged in getTokenError or getTokenSuccess, which is how the
         * view tells a silent prefetch from a commit that is waiting.
         */
        void getUpToken(boolean typeUp);

        void addSuccess(String mString);

        void addError(String msg);

        /**
         * 获取Token
         */
        void getTokenError(boolean typeUp);

        void getTokenSuccess(UpTokenBean mUpToken, boolean upLoad);

    }

    interface SuggestionAddModel {

        void add(int actId, String title, String content, int userId, String imgList);

        void getUpToken(boolean typeUp);

    }

}
