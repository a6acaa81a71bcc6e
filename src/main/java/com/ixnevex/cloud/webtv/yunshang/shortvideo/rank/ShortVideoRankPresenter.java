/*
 * Passes calls between the rank view and ShortVideoRankModel without changing any value.
 * getDataList goes to the model, and the model's setData and setError results go straight to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public class ShortVideoRankPresenter implements ShortVideoRankContract.ShortVideoRankPresenter{
    private ShortVideoRankModel mModel;
    private ShortVideoRankContract.ShortVideoRankView mView;

    /**
     * The model is given this presenter, so its asynchronous results return through setData and
     * setError.
     */
    ShortVideoRankPresenter(ShortVideoRankContract.ShortVideoRankView view) {
        mView = view;
        mModel = new ShortVideoRankModel(this);
    }

    @Override
    public void getDataList(int type, String actId, String page) {
        mModel.getDataList(type, actId, page);
    }

    @Override
    public void setData(List<ShortVideoBean> list, boolean isLoadMore) {
        mView.setData(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
