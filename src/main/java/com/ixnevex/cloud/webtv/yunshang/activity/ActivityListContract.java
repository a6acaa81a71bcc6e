/*
 * Declares the three roles of the activity list: the presenter asks the model for data, and the
 * model answers through the presenter, which turns each result into the view's data, empty or
 * error state.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

/**
 * 活动列表契约类
 */
public interface ActivityListContract {

    interface ActivityListModel {

        void getDataList();
    }

    interface ActivityListView {

        void setData(List<ActivityListBean> mList);

        void showEmpty(String message);

        void showError(String message);
    }

    interface ActivityListPresenter {

        void getDataList();

        void setData(List<ActivityListBean> mList);

        /**
         * code 0: 暂无数据  code 1: 网络异常
         */
        void setError(int code, String message);
    }
}
