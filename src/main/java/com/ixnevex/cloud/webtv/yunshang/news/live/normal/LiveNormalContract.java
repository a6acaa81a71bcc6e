/*
 * Defines the roles for loading one article's live stream data by news id. The model answers into
 * the presenter's data and error methods, which mirror the view's.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;

public interface LiveNormalContract {

    interface LiveNormalView {
        void setData(LiveNormalBean bean);

        void setNetError(String error);

        void setError(String error);
    }

    interface LiveNormalPresenter {
        void getData(String newsId);

        void setData(LiveNormalBean bean);

        void setNetError(String error);

        void setError(String error);
    }

    interface LiveNormalModel {
        void getData(String newsId);
    }
}
