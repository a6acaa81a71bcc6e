/*
 * Defines the theme-detail screen's three roles: the view shows a theme and its pages of works,
 * the model fetches them, and the presenter takes the view's requests and the model's results.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

/**
 * A theme (tag) and its works, paged from "1". hasNextRecord is false once a later page comes back
 * empty; isInit is true for an error on the first page.
 */
public interface ShortVideoThemeDetailContract {

    interface ShortVideoThemeDetailView {
        void setDetail(ShortVideoThemeBean bean);

        void setDetailError(String message);

        void setVideoList(List<ShortVideoBean> list, boolean hasNextRecord);

        void setListError(String message, boolean isInit);
    }

    /**
     * Its result methods repeat the view's signatures one to one, so a model result can be handed
     * to the view unchanged.
     */
    interface ShortVideoThemeDetailPresenter {
        void getDetail(String tagId);

        void getVideoList(String tagId, String page);

        void setDetail(ShortVideoThemeBean bean);

        void setDetailError(String message);

        void setVideoList(List<ShortVideoBean> list, boolean hasNextRecord);

        void setListError(String message, boolean isInit);
    }

    interface ShortVideoThemeDetailModel {
        void getDetail(String tagId);

        void getVideoList(String tagId, String page);
    }
}
