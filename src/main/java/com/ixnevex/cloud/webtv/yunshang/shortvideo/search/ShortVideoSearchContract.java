/*
 * Declares the three roles of the search screen as nested interfaces. The model issues the
 * hot-theme and search requests. The view receives their results or error messages. The presenter
 * has both sets of methods, so it can take requests from the view and results from the model.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.search;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoSearchBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;

import java.util.List;

public interface ShortVideoSearchContract {


    interface ShortVideoSearchModel {

        void getHotTheme(String actId);

        void goSearch(String actId, String key, String type);
    }

    interface ShortVideoSearchView {

        void setHotTheme(List<ShortVideoThemeBean> data);

        void setHotError(String errMsg);

        void setSearch(ShortVideoSearchBean data);

        void setSearchError(String errMsg);
    }

    /**
     * Its request methods mirror the model's, and its callback methods mirror the view's.
     */
    interface ShortVideoSearchPresenter {

        void getHotTheme(String actId);

        void goSearch(String actId, String key, String type);

        void setHotTheme(List<ShortVideoThemeBean> data);

        void setHotError(String errMsg);

        void setSearch(ShortVideoSearchBean data);

        void setSearchError(String errMsg);
    }
}
