/*
 * Defines the model, presenter and view roles for a paged activity list. The model fetches pages
 * by lastId for general, applied or collected items, and fetches classifications by phone. Results
 * reach the presenter through its onSuccess, onError and setClassificationAct callbacks. The
 * view's onError takes only a message string, while the presenter's onError also carries an int
 * code.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;

import java.util.List;

public interface ActivityTempContract {
    interface ActivityTempModel {

        void getData(int lastId);

        void getClassificationAct(String phone);

        void getApplyData(int lastId);

        void getCollectionData(int lastId);
    }

    interface ActivityTempPresenter {

        void getData(int lastId,int type);

        void getClassificationAct(String phone);

        void onSuccess(List<ActivityListTempBean> activityListTempBeen);

        void onError(int code, String s);

        void setClassificationAct(ClassificationActBean bean);

    }

    interface ActivityTempView {

        void onSuccess(List<ActivityListTempBean> activityListTempBeen);

        void onError(String sInfo);

        void setClassificationAct(ClassificationActBean bean);
    }
}
