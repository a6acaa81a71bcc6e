/*
 * Declares the three roles of a model–view–presenter split for the school column list: the view
 * asks the presenter for a page, the presenter forwards to the model, and results or errors return
 * through the presenter to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.list;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;

import java.util.List;

/**
 * 校园专栏列表的接口
 */
public interface SchoolColumnListContract {

    interface SchoolColumnListView {

        void setSchoolList(List<SchoolListBean> schoolListBeans, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);
    }

    interface SchoolColumnListModel {

        void getSchoolList(int type, int lastId);

    }

    interface SchoolColumnListPresenter {

        void getSchoolList(int type, int lastId);

        void setSchoolList(List<SchoolListBean> schoolListBeans, boolean isLoadMore);

        void setError(String error, boolean isLoadMore);

    }
}
