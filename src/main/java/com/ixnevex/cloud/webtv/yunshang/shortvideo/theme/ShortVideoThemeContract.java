/*
 * Declares the three roles of the theme list: the presenter's getList goes to the model, and the
 * model's outcome comes back through the presenter's setList or setError to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

public interface ShortVideoThemeContract {

    interface ShortVideoThemeView {
        void setList(List<ShortVideoThemeBean> list);

        void setError(String msg);
    }

    interface ShortVideoThemeModel {
        void getList(String actId);
    }

    interface ShortVideoThemePresenter {
        void getList(String actId);

        void setList(List<ShortVideoThemeBean> list);

        void setError(String msg);
    }
}
