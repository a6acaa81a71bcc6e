/*
 * Relays topic list requests from the view to a model it creates, and turns the model's results
 * into view calls. setError chooses the view method by a numeric code.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

public class ScoopTopicPresenter implements ScoopTopicContract.ScoopTopicPresenter {

    private ScoopTopicModel mModel;
    private ScoopTopicContract.ScoopTopicView mView;

    public ScoopTopicPresenter(ScoopTopicContract.ScoopTopicView view) {
        this.mView = view;
        this.mModel = new ScoopTopicModel(this);
    }

    @Override
    public void getData(String userName, String brokeId, String topicId) {
        mModel.getData(userName, brokeId, topicId);
    }

    @Override
    public void setData(List<ScoopListBean> data, boolean isLoadMore) {
        mView.setData(data, isLoadMore);
    }

    @Override
    public void setError(int i, String string) {
        // Codes come from ScoopTopicModel. First-page codes 0, 2 and 4 map to setNetError,
        // setEmpty and setError. Load-more codes 1 and 5 only show a message, and 3 only logs. Any
        // other code is ignored.
        switch (i) {

            case 0:
                mView.setNetError(string);
                break;
            case 1:
                mView.showMessage(string);
                break;
            case 2:
                mView.setEmpty(string);
                break;
            case 3:
                mView.showLog(string);
                break;
            case 4:
                mView.setError(string);
                break;
            case 5:
                mView.showMessage(string);
                break;

            default:
                break;
        }
    }
}
