package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

/**
 * Passes requests to the model and results to the view. The model is built with this presenter, so
 * its callbacks come back here.
 */
public class ShortVideoThemePresenter implements ShortVideoThemeContract.ShortVideoThemePresenter {

    private ShortVideoThemeContract.ShortVideoThemeView mView;
    private ShortVideoThemeModel mModel;

    public ShortVideoThemePresenter(ShortVideoThemeContract.ShortVideoThemeView view){
        mView = view;
        mModel = new ShortVideoThemeModel(this);
    }

    @Override
    public void getList(String tagId ) {
        // tagId holds the activity id the fragment passes in.
        mModel.getList(tagId);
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
