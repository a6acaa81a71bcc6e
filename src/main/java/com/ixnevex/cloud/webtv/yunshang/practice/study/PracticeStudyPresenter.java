/*
 * Passes requests from the activity to the model it creates, and results from the model back to
 * the activity, without changing them. Because it holds the concrete activity and model types,
 * each presenter serves exactly one screen and one model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class PracticeStudyPresenter implements PracticeStudyContract.PracticeStudyPresenter{

    private PracticeStudyModel mModel;
    private PracticeStudyActivity mView;

    public PracticeStudyPresenter(PracticeStudyActivity view){
        this.mView = view;
        mModel = new PracticeStudyModel(this);
    }


    @Override
    public void getSectionList(String sectionId) {
        mModel.getSectionList(sectionId);
    }

    @Override
    public void getData(String sections) {
        mModel.getData(sections);
    }

    @Override
    public void setSection(List<UnionBean> data) {
        mView.setSection(data);
    }

    @Override
    public void setData(List<SpecialDetailBean> data) {
        mView.setData(data);
    }

    @Override
    public void setError(String errorMsg) {
        mView.setError(errorMsg);
    }
}
