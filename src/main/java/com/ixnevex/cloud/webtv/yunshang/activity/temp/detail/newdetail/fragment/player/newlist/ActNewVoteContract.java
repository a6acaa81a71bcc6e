/*
 * Declares the roles for the multi-select vote: one request carries every chosen player, and the
 * model reports back a single success string or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import com.alibaba.fastjson.JSONArray;

/**
 * 活动详情多选投票契约类
 */
public interface ActNewVoteContract {

    interface ActNewVoteModel {

        /**
         * data holds one entry per chosen player.
         */
        void doVote(String actId, String userName, JSONArray data);
    }

    interface ActNewVoteView {

        void voteSuccess(String data);

        void voteError(String error);
    }

    interface ActNewVotePresenter {

        void doVote(String actId, String userName, JSONArray data);

        /**
         * data 为 "no_coin"（无金币奖励）或服务端返回的奖励信息
         */
        void onVoteSuccess(String data);

        void onVoteError(String error);
    }
}
