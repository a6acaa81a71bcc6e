/*
 * Declares the view, presenter and model roles for one order list: the model fetches by volId and
 * sort, the presenter relays requests and results, and the view shows a list or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public interface PracticeOrderServiceContract {
    interface PracticeOrderServiceView {
        void setList(List<PracticeLoveListBean> mDatas);
        void setError(String str);
    }

    interface PracticeOrderServicePresenter {
        void getList(String volId, String sort);
        void setList(List<PracticeLoveListBean> list);
        void setError(String str);
    }

    interface PracticeOrderServiceModel {
        void getList(String volId, String sort);
    }
}
