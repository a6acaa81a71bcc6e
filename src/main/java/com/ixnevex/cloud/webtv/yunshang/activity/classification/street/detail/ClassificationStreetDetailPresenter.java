/*
 * Relays between the street detail view and its model. Requests go down to
 * ClassificationStreetDetailModel unchanged, and the model's callbacks go up to the view
 * one-to-one. The constructor creates the model and passes this presenter in, so each view gets
 * its own presenter-model pair, and the model can report back only after construction has
 * finished.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;

import java.util.List;

public class ClassificationStreetDetailPresenter implements ClassificationStreetDetailContract.ClassificationStreetDetailPresenter {

    private ClassificationStreetDetailContract.ClassificationStreetDetailView mView;
    /**
     * Typed as the concrete model class, which is constructed here with this presenter as its
     * callback target.
     */
    private ClassificationStreetDetailModel mModel;

    public ClassificationStreetDetailPresenter(ClassificationStreetDetailContract.ClassificationStreetDetailView view) {
        this.mView = view;
        this.mModel = new ClassificationStreetDetailModel(this);
    }

    @Override
    public void getList(int streetId, String keyword, int page, int resId) {
        mModel.getList(streetId, keyword, page, resId);
    }

    @Override
    public void doLike(int comId, int resId) {
        mModel.doLike(comId, resId);
    }

    @Override
    public void getInfo(String phone, int model) {
        mModel.getInfo(phone, model);
    }

    @Override
    public void setList(List<ClassificationCommunityBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

    @Override
    public void likeResult(String message) {
        mView.likeResult(message);
    }

    /**
     * state and model are forwarded as they are; their values are chosen in the model's getInfo.
     */
    @Override
    public void setInfo(ClassificationResidentBean bean, int state, int model) {
        mView.setInfo(bean, state, model);
    }
}
