/*
 * Passes theme-detail requests from the activity to a ShortVideoThemeDetailModel and forwards each
 * result to the activity unchanged. getDetail and getVideoList go to the model, and the four set
 * methods pass a theme, a page of videos with its has-more flag, or an error message to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

public class ShortVideoThemeDetailPresenter implements ShortVideoThemeDetailContract.ShortVideoThemeDetailPresenter {

    private ShortVideoThemeDetailActivity mView;
    private ShortVideoThemeDetailModel mModel;

    ShortVideoThemeDetailPresenter(ShortVideoThemeDetailActivity view) {
        this.mView = view;
        // The model gets this presenter so its asynchronous results can reach the set methods
        // below.
        this.mModel = new ShortVideoThemeDetailModel(this);
    }

    @Override
    public void getDetail(String tagId) {
        mModel.getDetail(tagId);
    }

    @Override
    public void getVideoList(String tagId, String page) {
        mModel.getVideoList(tagId, page);
    }

    @Override
    public void setDetail(ShortVideoThemeBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setDetailError(String message) {
        mView.setDetailError(message);
    }

    @Override
    public void setVideoList(List<ShortVideoBean> list, boolean hasNextRecord) {
        mView.setVideoList(list, hasNextRecord);
    }

    @Override
    public void setListError(String message, boolean isInit) {
        mView.setListError(message, isInit);
    }
}
