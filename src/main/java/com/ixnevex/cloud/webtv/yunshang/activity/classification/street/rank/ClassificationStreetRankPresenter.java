/*
 * A pass-through presenter for the rank screen. getList goes to a model created in the constructor
 * with this presenter as its callback target, and setList and setError go straight to the view. It
 * keeps no state beyond these two references, so paging state lives entirely in the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommunityBean;

import java.util.List;

public class ClassificationStreetRankPresenter implements ClassificationStreetRankContract.ClassificationStreetRankPresenter {

    private ClassificationStreetRankContract.ClassificationStreetRankView mView;
    private ClassificationStreetRankModel mModel;

    public ClassificationStreetRankPresenter(ClassificationStreetRankContract.ClassificationStreetRankView view) {
        this.mView = view;
        this.mModel = new ClassificationStreetRankModel(this);
    }

    @Override
    public void getList(String keyword, int page) {
        mModel.getList(keyword, page);
    }

    @Override
    public void setList(List<ClassificationCommunityBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
