/*
 * Passes requests from the view to the model, and results from the model back to the view, without
 * changing them.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public class ShortVideoUserPresenter implements ShortVideoUserContract.ShortVideoUserPresenter {

    private ShortVideoUserContract.ShortVideoUserView mView;
    private ShortVideoUserModel mModel;

    ShortVideoUserPresenter(ShortVideoUserContract.ShortVideoUserView view) {
        mView = view;
        // The model is created with this presenter as its callback target, so each presenter owns
        // one model.
        mModel = new ShortVideoUserModel(this);
    }

    @Override
    public void getUserWorks(String phone, String page, int type) {
        mModel.getUserWorks(phone, page,type);
    }

    @Override
    public void setData(List<ShortVideoBean> list, boolean isLoadMore) {
        mView.setData(list, isLoadMore);
    }

    @Override
    public void setError(String erro, boolean isLoadMore) {
        mView.setError(erro, isLoadMore);
    }
}
