/*
 * Relays requests from MessageActivity to a MessageModel it creates with itself as the callback
 * target, and passes the loaded list straight back. It holds the concrete MessageActivity, not the
 * MessageView interface, so it serves only that screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageBean;

import java.util.List;

public class MessagePresenter implements MessageContract.MessagePresenter {
    private MessageActivity mView;
    private MessageModel mModel;

    public MessagePresenter(MessageActivity view) {
        mView = view;
        mModel = new MessageModel(this);
    }

    @Override
    public void getMessage(String username, String lastDate) {
        mModel.getMessage(username, lastDate);
    }

    @Override
    public void domark(String username) {
        mModel.domark(username);
    }

    @Override
    public void getMessageSuccess(List<MessageBean> data) {
        mView.getMessageSuccess(data);
    }

    /**
     * code 0: the request itself failed; any other code came back from the server.
     */
    @Override
    public void getMessageError(int code, String msg) {
        if (code == 0) {
            // For example, getMessageError(0, msg) reaches netWorkError, while
            // getMessageError(500, msg) reaches getMessageError.
            mView.netWorkError(msg);
        } else {
            mView.getMessageError(msg);
        }
    }
}
