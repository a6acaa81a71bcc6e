/*
 * Defines the three roles that load and show one short-video activity's introduction. The
 * presenter passes an activity id to the model and relays either a loaded bean or an error text to
 * the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;

public interface ShortVideoIntroductionContract {

    interface ShortVideoIntroductionModel{
        void getDetail(String activityId);
    }

    interface ShortVideoIntroductionView{
        void setDetail(ShortVideoIntroductionBean mData);
        void setError(String error);
    }

    interface ShortVideoIntroductionPresenter{
        void getDetail(String activityId);
        void setDetail(ShortVideoIntroductionBean mData);
        void setError(String error);
    }
}
