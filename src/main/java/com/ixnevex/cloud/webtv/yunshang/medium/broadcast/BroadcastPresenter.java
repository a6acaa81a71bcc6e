/*
 * Relays between the view and the model. It builds its own model with itself as the callback,
 * forwards fetch requests down to the model, and passes results or error messages straight back to
 * the view.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

import com.ixnevex.cloud.webtv.yunshang.entity.BroadcastBean;

public class BroadcastPresenter implements BroadcastContract.BroadcastPresenter {

    private BroadcastContract.BroadcastView mView;
    private BroadcastModel mModel;

    public BroadcastPresenter(BroadcastContract.BroadcastView view) {
        mView = view;
        mModel = new BroadcastModel(this);
    }

    @Override
    public void getData() {
        mModel.getData();
    }

    @Override
    public void setData(BroadcastBean data) {
        mView.setData(data);
    }

    @Override
    public void setError(String showText) {
        mView.setError(showText);
    }


}
