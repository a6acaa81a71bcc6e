/*
 * Sits between the message screen and its model. It forwards requests to the model and turns the
 * model's numbered statuses into view calls. The view is held as the concrete activity, and the
 * presenter builds its own model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

public class PracticeMessagePresenter implements PracticeMessageContract.PracticeMessagePresenter {
    private PracticeMessageActivity mView;

    private PracticeMessageModel mModel;

    PracticeMessagePresenter(PracticeMessageActivity practiceMessageActivity) {
        mView = practiceMessageActivity;
        // The model gets this presenter so its network callbacks can report back here.
        mModel = new PracticeMessageModel(this);
    }

    @Override
    public void getMessageList(String phone, String time, String msgId) {
        mModel.getMessageList(phone, time, msgId);
    }

    @Override
    public void setMessageList(List<MessageDetailBean> mList, boolean more) {
        mView.setMessageList(mList, more);
    }

    @Override
    public void setError(int status, String text) {
        // Even statuses show the first-load state and odd ones show the load-more state. Case 3,
        // for example, calls setEmpty with true. A status outside 0 to 5 is ignored.
        switch (status) {
            case 0:
                mView.setNetError(text, false);
                break;
            case 1:
                mView.setNetError(text, true);
                break;
            case 2:
                mView.setEmpty(text, false);
                break;
            case 3:
                mView.setEmpty(text, true);
                break;
            case 4:
                mView.setError(text, false);
                break;
            case 5:
                mView.setError(text, true);
                break;
        }
    }
}
