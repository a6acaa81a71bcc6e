/*
 * Defines the three roles of the scene detail screen as nested interfaces. The view receives
 * loaded data and per-action outcomes. The presenter takes both user requests and model results.
 * The model issues the requests and reports back through the presenter's result methods, which
 * mirror the view's callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;

/**
 * A teletext (picture and text / video) live scene: detail, praise, click count, follow of a
 * forecast scene and the watching coin.
 */
public interface TeleTextContract {

    interface TeleTextView {
        void setDetail(TeleTextBean bean);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        void praiseSuccess(String msg);

        void praiseError(String msg);

        void followSuccess(String msg, String sceneId);

        void followError(String msg);

        void unfollowSuccess(String msg, String sceneId);

        void unfollowError(String msg);

        void getCoinSuccess(CoinBean bean);

        void getCoinFailure(String msg);
    }

    interface TeleTextPresenter {
        /**
         * Callers pass the scene id here despite the parameter name.
         */
        void getDetail(String teletextId);

        void getPraise(String sceneId);

        void addClick(String sceneId);

        void setDetail(TeleTextBean mData);

        /**
         * result picks which view state is shown; TeleTextModel sends 0, 1 or 2.
         */
        void setError(int result, String message);

        void praiseSuccess(String number);

        void praiseError(String message);

        void dofollow(String sceneId);

        void unfollow(String sceneId);

        /**
         * The presenter takes the scene id first, while the view's followSuccess takes the message
         * first.
         */
        void followSuccess(String sceneId, String message);

        void followError(String message);

        void unfollowSuccess(String sceneId, String message);

        void unfollowError(String message);

        /**
         * The user name is passed in by the caller rather than read by the model.
         */
        void getCoin(String userName);

        void getCoinSuccess(CoinBean mData);

        void getCoinFailure(String message);
    }

    interface TeleTextModel {
        void getDetail(String sceneId);

        void getPraise(String sceneId);

        void addClick(String sceneId);

        void dofollow(String sceneId);

        void unfollow(String sceneId);

        void getCoin(String userName);
    }
}
