/*
 * Relays requests from the activity to the model and results back to the activity. It keeps no
 * state of its own. The constructor creates the model with itself as the callback target, so every
 * asynchronous result returns here. setError turns the model's integer code into a specific view
 * method plus an isLoadMore flag.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

public class MessageDetailPresenter implements MessageDetailContract.MessageDetailPresenter {

    private MessageDetailActivity mView;
    private MessageDetailModel mModel;

    MessageDetailPresenter(MessageDetailActivity view) {
        this.mView = view;
        this.mModel = new MessageDetailModel(this);
    }

    @Override
    public void getMessageList(String phone, String time, String msgId, String type) {
        // A pure pass-through. msgId alone decides how the model later labels the result.
        mModel.getMessageList(phone, time, msgId, type);
    }

    @Override
    public void setMessageList(List<MessageDetailBean> list, boolean isLoadMore) {
        mView.setMessageList(list, isLoadMore);
    }

    @Override
    public void setError(int type, String msg) {
        // 偶数为首次加载，奇数为加载更多
        switch (type) {
            case 0:
                mView.setNetError(msg, false);
                break;
            case 2:
                mView.setEmpty(msg,false);
                break;
            case 4:
                mView.setError(msg, false);
                break;
            case 1:
                mView.setNetError(msg, true);
                break;
            case 3:
                mView.setEmpty(msg, true);
                break;
            case 5:
                mView.setError(msg, true);
                break;
        }
    }
}
