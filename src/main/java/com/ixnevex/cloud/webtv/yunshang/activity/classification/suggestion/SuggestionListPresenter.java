/*
 * Passes requests from the view to the model and results from the model back to the view,
 * unchanged. The constructor creates its own model and gives it this presenter as the receiver, so
 * each presenter owns one model. Results always return to the view passed in here.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;

import java.util.List;

public class SuggestionListPresenter implements SuggestionListContract.SuggestionListPresenter{

    private SuggestionListModel mModel;

    private SuggestionListContract.SuggestionListView mView;

    public SuggestionListPresenter(SuggestionListContract.SuggestionListView view){
        mView = view;
        // Giving the model this presenter is how its asynchronous callbacks reach mView.
        mModel = new SuggestionListModel(this);
    }

    @Override
    public void getInfo(String phone) {
        mModel.getInfo(phone);
    }

    @Override
    public void getList(int page) {
        mModel.getList(page);
    }

    @Override
    public void setInfo(ClassificationResidentBean bean, int code) {
        mView.setInfo(bean,code);
    }

    @Override
    public void setList(List<ClassificationSuggestionBean> dataList) {
        mView.setList(dataList);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

}
