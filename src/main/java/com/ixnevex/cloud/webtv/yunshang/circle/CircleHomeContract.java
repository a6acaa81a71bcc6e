/*
 * Declares the three roles for loading circle topics. The presenter's getTopic asks the model, and
 * the presenter reports to the view as success, error, empty or network error. The presenter's
 * error callback takes a numeric code while the view gets only a message, so turning codes into
 * messages falls to the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public interface CircleHomeContract {

    interface CircleView {
        void topicSuccess(List<CircleHomeBean.TagList> list);

        void topicError(String message);

        void topicEmpty(String message);

        void topicNetError(String message);
    }

    interface CirclePresenter {
        void getTopic();

        void topicSuccess(List<CircleHomeBean.TagList> tagLists);

        void topicError(int code, String message);
    }

    interface CircleModel {
        void getTopic();
    }
}
