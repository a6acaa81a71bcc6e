/*
 * Contract for the message list. The view requests messages and marks through the presenter. The
 * presenter turns the model's coded error into one of the view's two error callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;

import java.util.List;

public interface MessageContract {
    interface MessageView {
        void getMessageSuccess(List<MessageBean> data);

        void getMessageError(String msg);

        void netWorkError(String errorMsg);
    }

    interface MessagePresenter {
        void getMessage(String username, String lastDate);

        void domark(String username);

        void getMessageSuccess(List<MessageBean> data);

        /**
         * The view has no method that takes a code; the presenter maps this call onto netWorkError
         * or getMessageError.
         */
        void getMessageError(int code, String msg);
    }

    interface MessageModel {
        void getMessage(String username, String lastDate);

        void domark(String username);
    }
}
