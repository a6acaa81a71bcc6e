/*
 * Relays calls between ShortVideoPlayActivity and ShortVideoPlayModel without changing arguments.
 * Request methods go down to the model, and the set and error methods carry the model's
 * asynchronous results up to the activity. Because it holds both ends, the model reaches the view
 * only through this class.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public class ShortVideoPlayPresenter implements ShortVideoPlayContract.ShortVideoPlayPresenter {

    private ShortVideoPlayActivity mView;
    private ShortVideoPlayModel mModel;

    ShortVideoPlayPresenter(ShortVideoPlayActivity activity) {
        this.mView = activity;
        // The model is built with this presenter as its callback target, so creating the presenter
        // is enough to wire the whole request-and-result loop.
        mModel = new ShortVideoPlayModel(this);
    }

    @Override
    public void getDetail(String id, String userPhone) {
        mModel.getDetail(id, userPhone);
    }

    @Override
    public void doPraise(String workId, String userPhone) {
        mModel.doPraise(workId, userPhone);
    }

    @Override
    public void getFollowNum(String id) {
        mModel.getFollowNum(id);
    }

    @Override
    public void setDetail(ShortVideoBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

    @Override
    public void praiseSuccess() {
        mView.praiseSuccess();
    }

    @Override
    public void praiseError(String message) {
        mView.praiseError(message);
    }

    @Override
    public void getData(String id, String page, int type) {
        mModel.getData(id, page, type);
    }

    @Override
    public void setData(List<ShortVideoBean> data) {
        mView.setData(data);
    }

    @Override
    public void setDataError(String message) {
        mView.setDataError(message);
    }

    @Override
    public void setFollowNum(String data) {
        mView.setFollowNum(data);
    }
}
