/*
 * Passes calls between the fragment and the model. getList goes to the model, and the model's list
 * or message is handed on to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

public class ShortVideoThemePresenter implements ShortVideoThemeContract.ShortVideoThemePresenter {

    private ShortVideoThemeContract.ShortVideoThemeView mView;
    private ShortVideoThemeModel mModel;

    /**
     * Builds its own model and passes itself to it, so each presenter has one model that reports
     * back only to it.
     */
    public ShortVideoThemePresenter(ShortVideoThemeContract.ShortVideoThemeView view){
        mView = view;
        mModel = new ShortVideoThemeModel(this);
    }

    @Override
    public void getList(String actId ) {
        mModel.getList(actId);
    }

    @Override
    public void setList(List<ShortVideoThemeBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
