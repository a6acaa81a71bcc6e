/*
 * Pairs the vote campaign screen with its presenter. The presenter starts requests by campaign id
 * and reports each result through one success or failure method on the view. The detail request
 * additionally has an empty outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;

import java.util.List;

/**
 * 投票活动契约类
 */
public interface VoteCampaignContract {

    interface VoteCampaignView {

        void init();

        void detailError();

        void showEmpty();

        void detailSuccess(OffLineCampaignDetailBean bean);

        void catalogError();

        void showCatalog(List<VoteCampaignCatalogBean> list);

        void playerListError();

        void showPlayerList(List<VotePlayerBean> list);

        void showVoteInfo(VoteInfoBean bean);

        void voteError();
    }

    interface VoteCampaignPresenter {

        void start();

        void getDetailHttpInvoke(String acid);

        void getCatalogHttpInvoke(String acid);

        void getPlayerListHttpInvoke(String acid);

        /**
         * The arguments are the campaign id, the player's name and the player's id as a string, in
         * that order.
         */
        void voteForPlayer(String acid, String playerName, String playerId);

        void scanActivity(String activityId);
    }
}
