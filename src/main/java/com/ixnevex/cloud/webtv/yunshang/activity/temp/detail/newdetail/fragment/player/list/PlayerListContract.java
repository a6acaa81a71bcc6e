/*
 * Declares the roles for the activity player list: the presenter forwards list, cursor, vote and
 * search requests to the model and routes results and errors to the view, with one error callback
 * per request kind.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;

import java.util.List;

/**
 * 选手列表契约类
 */
public interface PlayerListContract {

    interface PlayerListModel {

        /**
         * page is a one-based page number as a string; the list fragment starts with "1" and asks
         * for one more on load-more.
         */
        void getPlayerLiset(String actId, String page, String type);

        /**
         * playerId is a cursor: the last shown player's id, or "0" for the first load.
         */
        void getPlayerListByTime(String actId, String playerId, String type);

        void vote(int actId, String userName, Integer playerId);

        void searchData(String actId, String title);
    }

    interface PlayerListView {

        void onError(String error);

        void onVoteError(String error);

        void onSearchError(String error);

        void onSuccess(List<PlayerVOBean> list, String page);

        void onVoteSuccess();

        void onSearchSuccess(List<PlayerVOBean> list);
    }

    interface PlayerListPresenter {

        void getPlayerList(String actId, String page, String type);

        void getPlayerListByTime(String actId, String playerId, String type);

        void vote(int actId, String userName, Integer playerId);

        void searchData(String actId, String title);

        /**
         * code 1: 列表获取失败  code 2: 投票失败  code 3: 搜索失败
         */
        void onError(int code, String error);

        void onSuccess(List list, String page);

        void onVoteSuccess();

        void onSearchSuccess(List list);
    }
}
