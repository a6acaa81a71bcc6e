/*
 * Defines the three roles of the rank screen. The view asks the presenter for a page, the
 * presenter forwards the request to the model, and the model reports back through the presenter's
 * setList or setError, which the view also implements to show the outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;

import java.util.List;

public interface ClassificationStreetRankContract {

    interface ClassificationStreetRankModel {
        void getList(String keyword, int page);
    }

    interface ClassificationStreetRankPresenter {
        void getList(String keyword, int page);

        void setList(List<ClassificationCommunityBean> list);

        void setError(String message);
    }

    interface ClassificationStreetRankView {
        void setList(List<ClassificationCommunityBean> list);

        void setError(String message);
    }
}
