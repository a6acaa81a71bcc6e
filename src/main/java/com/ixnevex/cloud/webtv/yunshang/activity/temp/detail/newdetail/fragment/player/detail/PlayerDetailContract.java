/*
 * Declares the model, view and presenter roles for a single player's detail: the presenter
 * forwards detail loads and votes to the model and routes the model's results to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

/**
 * 选手详情契约类
 */
public interface PlayerDetailContract {

    interface PlayerDetailModel {

        void getPlayerDetail(String playerId);

        void vote(Integer actId, String userName, Integer playerId);
    }

    /**
     * Load failures and vote failures arrive on separate methods.
     */
    interface PlayerDetailView {

        void onError(String error);

        void onVoteError(String error);

        void onSuccess(PlayerVOBean playerVOBean);

        void voteSuccess();
    }

    interface PlayerDetailPresenter {

        void getPlayerDeatil(String playerId);

        void vote(int actId, String userName, Integer playerId);

        /**
         * code 1: 详情获取失败  code 2: 投票失败
         */
        void onError(int code, String error);

        void onSuccess(PlayerVOBean playerVOBean);

        void onVoteSuccess();
    }
}
