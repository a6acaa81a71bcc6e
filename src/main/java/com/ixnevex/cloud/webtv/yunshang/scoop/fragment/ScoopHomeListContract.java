/*
 * Defines the view, presenter and model roles for the scoop home list: the model only starts a
 * fetch, and the presenter hands either the list or an error message on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopHomeListBean;

import java.util.List;

public interface ScoopHomeListContract {
    interface ScoopHomeListView {
        void setList(List<ScoopHomeListBean> list);

        void setError(String message);
    }

    interface ScoopHomeListPresenter {
        void getList();

        void setList(List<ScoopHomeListBean> list);

        void setError(String message);
    }

    interface ScoopHomeListModel {
        void getList();

    }
}
