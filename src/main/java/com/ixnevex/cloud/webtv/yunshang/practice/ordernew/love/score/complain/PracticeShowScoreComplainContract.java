/*
 * Defines the three roles of the complaint screen: the model sends the complaint, the presenter
 * forwards the request and both outcomes, and the view shows the resulting message. The
 * presenter's result methods mirror the view's one to one.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain;

public interface PracticeShowScoreComplainContract {

    /**
     * model层
     */
    interface PracticeShowScoreComplainModel {

        /**
         * 发起投诉
         */
        void complain(String reportStr, String id, String username, String name, int type);
    }

    /**
     * view层
     */
    interface PracticeShowScoreComplainView {
        void complainSuccess(String message);

        void complainError(String message);
    }

    /**
     * Presenter层
     */
    interface PracticeShowScoreComplainPresenter {
        /**
         * Arguments pass to the model unchanged and in the same order.
         */
        void complain(String reportStr, String id, String username, String name, int type);
        void complainSuccess(String message);
        void complainError(String message);
    }

}
