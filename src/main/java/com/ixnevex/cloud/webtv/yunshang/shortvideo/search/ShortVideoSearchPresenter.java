/*
 * Relays between ShortVideoSearchActivity and ShortVideoSearchModel without changing any data.
 * Request methods pass straight to the model, and result methods pass straight to the activity.
 * The constructor builds the model with this presenter, so each activity gets its own presenter
 * and model pair, and callbacks reach the activity that created them.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.search;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoSearchBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

public class ShortVideoSearchPresenter implements ShortVideoSearchContract.ShortVideoSearchPresenter {

    private ShortVideoSearchModel mModel;
    /**
     * Holds the concrete activity, not the view interface, and calls it directly from the model's
     * callbacks.
     */
    private ShortVideoSearchActivity mView;

    public ShortVideoSearchPresenter(ShortVideoSearchActivity mView) {
        this.mView = mView;
        mModel = new ShortVideoSearchModel(this);
    }

    @Override
    public void getHotTheme(String actId) {
        mModel.getHotTheme(actId);
    }

    @Override
    public void goSearch(String actId, String key, String type) {
        mModel.goSearch(actId, key, type);
    }

    @Override
    public void setHotTheme(List<ShortVideoThemeBean> data) {
        mView.setHotTheme(data);

    }

    @Override
    public void setHotError(String errMsg) {
        mView.setHotError(errMsg);
    }

    @Override
    public void setSearch(ShortVideoSearchBean data) {
        mView.setSearch(data);
    }

    @Override
    public void setSearchError(String errMsg) {
        mView.setSearchError(errMsg);
    }
}
