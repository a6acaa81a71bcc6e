/*
 * Relays between the news view and its model: getData forwards the request, and setData and
 * setError pass the model's asynchronous results on to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public class PracticeHomeNewsPresenter implements PracticeHomeNewsContract.PracticeHomeNewsPresenter{
    private PracticeHomeNewsModel mModel;
    private PracticeHomeNewsContract.PracticeHomeNewsView mView;

    public PracticeHomeNewsPresenter(PracticeHomeNewsContract.PracticeHomeNewsView view) {
        mView = view;
        // The model is given this presenter so its callbacks can reach back, so the two are
        // created and live as a pair.
        mModel = new PracticeHomeNewsModel(this);
    }

    @Override
    public void getData(String InnerCode) {
        mModel.getData(InnerCode);
    }

    @Override
    public void setData(List<NewsBean> data) {
        mView.setData(data);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
