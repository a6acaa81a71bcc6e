/*
 * Routes activity list requests from the view to ActivityTempModel and passes the model's results
 * back to the view. getData picks the model call from type and passes lastId through unchanged;
 * the classification lookup is forwarded the same way. The constructor builds the model with this
 * presenter as its callback target, so results come back through onSuccess, onError and
 * setClassificationAct.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListTempBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;

import java.util.List;

/**
 * 活动列表Presenter type 1:全部活动 2:我报名的活动 3:我收藏的活动
 */
public class ActivityTempPresenter implements ActivityTempContract.ActivityTempPresenter {

    private ActivityTempContract.ActivityTempView view;
    private ActivityTempContract.ActivityTempModel model;

    public ActivityTempPresenter(ActivityTempContract.ActivityTempView view) {
        this.view = view;
        this.model = new ActivityTempModel(this);
    }

    @Override
    public void getData(int lastId, int type) {
        // Any type other than 1, 2 or 3 sends no request, so the view gets no callback.
        switch (type) {
            case 1:
                model.getData(lastId);
                break;
            case 2:
                model.getApplyData(lastId);
                break;
            case 3:
                model.getCollectionData(lastId);
                break;
        }
    }

    @Override
    public void getClassificationAct(String phone) {
        model.getClassificationAct(phone);
    }

    @Override
    public void onSuccess(List<ActivityListTempBean> activityListTempBeen) {
        view.onSuccess(activityListTempBeen);
    }

    @Override
    public void onError(int code, String s) {
        // The error code is dropped; the view only gets the message.
        view.onError(s);
    }

    @Override
    public void setClassificationAct(ClassificationActBean bean) {
        view.setClassificationAct(bean);
    }
}
