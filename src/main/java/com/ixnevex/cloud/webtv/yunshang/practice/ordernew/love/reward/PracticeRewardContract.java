/*
 * Declares the three roles of the reward-exchange list screen: the model fetches one page, the
 * presenter forwards that request and relays the results, and the view shows rows or an error,
 * each time told whether it was a load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRewardBean;

import java.util.List;

public interface PracticeRewardContract {

    interface PracticeRewardView {

        //列表
        void setList(List<PracticeRewardBean> list, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);

    }

    interface PracticeRewardPresenter {

        //奖励列表
        void getList(int page);

        //列表
        void setList(List<PracticeRewardBean> list, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);


    }

    interface PracticeRewardModel {

        void getList(int page);

    }

}
