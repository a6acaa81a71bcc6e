/*
 * Defines the roles of the message list: the model fetches a page, the presenter relays it, and
 * the view gets either a page or one of three failure states. Every view callback carries
 * isLoadMore so that a first load can be told from an appended page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

public interface PracticeMessageContract {

    /**
     * model层
     */
    interface PracticeMessageModel {
        /**
         * 获得消息列表
         */
        void getMessageList(String userName, String lastTime, String lastId);
    }

    /**
     * view层
     */
    interface PracticeMessageView {
        void setMessageList(List<MessageDetailBean> dataList, boolean isLoadMore);
        void setNetError(String msg, boolean isLoadMore);
        void setError(String msg, boolean isLoadMore);
        void setEmpty(String msg, boolean isLoadMore);
    }


    /**
     * Presenter层
     */
    interface PracticeMessagePresenter {
        /**
         * The activity passes lastId "0" for a first page and the last loaded id for later pages.
         */
        void getMessageList(String userName, String lastTime, String lastId);
        void setMessageList(List<MessageDetailBean> dataList, boolean isLoadMore);
        /**
         * Unlike the view callbacks, this takes an int error code and carries no load-more flag.
         */
        void setError(int error, String msg);
    }

}
