/*
 * Defines the view, presenter and model roles for the street detail screen. The presenter role
 * repeats the view callbacks so results can be passed back to the activity, and adds the requests
 * it forwards to the model.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;

import java.util.List;

public interface ClassificationStreetDetailContract {

    interface ClassificationStreetDetailView {
        void setList(List<ClassificationCommunityBean> beanlist);

        void setError(String msg);

        void likeResult(String msg);

        /**
         * infoModel is the pending action echoed back from the lookup: 0 is like, 1 is add
         * suggestion.
         */
        void setInfo(ClassificationResidentBean resident, int code, int infoModel);//0点赞、1补充
    }

    interface ClassificationStreetDetailPresenter {
        void setList(List<ClassificationCommunityBean> beanlist);

        void setError(String msg);

        void likeResult(String msg);

        void setInfo(ClassificationResidentBean resident, int code, int infoModel);//0点赞、1补充

        void getList(int streetId, String keyword, int page, int userId);

        /**
         * The activity passes its infoModel value as likeFlag.
         */
        void getInfo(String userName, int likeFlag);

        void doLike(int communityId, int userId);
    }

    interface ClassificationStreetDetailModel {
        void getList(int streetId, String keyword, int page, int userId);

        void getInfo(String userName, int likeFlag);

        void doLike(int communityId, int userId);
    }
}
