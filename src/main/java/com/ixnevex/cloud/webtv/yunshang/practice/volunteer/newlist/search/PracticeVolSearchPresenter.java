/*
 * Passes search requests from the activity to its model, and relays the model's results and errors
 * back to the activity unchanged, load-more flag included.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolSearchPresenter implements PracticeVolSearchContract.PracticeVolSearchPresenter {
    //引用view的引用
    private PracticeVolSearchActivity mView;
    //引用Model的引用
    private PracticeVolSearchModel mModel;

    //PracticeVolSearchPresenter的构造
    PracticeVolSearchPresenter(PracticeVolSearchActivity view) {
        mView = view;
        //初始化model
        mModel = new PracticeVolSearchModel(this);
    }

    //根据关键词搜索志愿者
    @Override
    public void doSearch(String key, String page) {
        mModel.doSearch(key, page);
    }

    @Override
    public void setSearchList(List<PracticeVolunteerBean> list, boolean loadMore) {
        mView.setSearchList(list, loadMore);
    }

    @Override
    public void setError(String msg, boolean loadMore) {
        mView.setError(msg, loadMore);
    }
}
