/*
 * Declares the view, model and presenter roles of the message-detail screen. The presenter extends
 * the model, so it takes the same getMessageList request and passes results and errors on to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

public interface MessageDetailContract {

    interface MessageDetailView {
        /**
         * isLoadMore tells whether the list comes from a further page, to be appended, or from a
         * first load, which replaces the list.
         */
        void setMessageList(List<MessageDetailBean> list, boolean isLoadMore);

        void setNetError(String msg, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void setEmpty(String msg, boolean isLoadMore);
    }

    interface MessageDetailModel {
        void getMessageList(String phone, String time, String msgId, String type);
    }

    /**
     * Extends the model, so a caller asks the presenter for messages with the same four strings
     * the model takes.
     */
    interface MessageDetailPresenter extends MessageDetailModel {
        void setMessageList(List<MessageDetailBean> list, boolean isLoadMore);

        void setError(int type, String msg);
    }
}
