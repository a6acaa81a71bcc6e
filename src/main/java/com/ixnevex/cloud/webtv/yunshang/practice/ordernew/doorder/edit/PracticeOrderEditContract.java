package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

/**
 * MVP contract: the model reports to the presenter, and the presenter passes results to the view.
 */
public interface PracticeOrderEditContract {
    interface PracticeOrderEditView {
        //更新详情
        void setDetail(PracticeLoveListBean data);

        //更新错误信息
        void setError(String msg);
    }

    interface PracticeOrderEditPresenter {
        //获取订单详情
        void getDetail(String orderId, String volId);

        //设置详情
        void setDetail(PracticeLoveListBean data);

        //设置错误
        void setError(String msg);
    }

    interface PracticeOrderEditModel {
        //获取订单详情
        void getDetail(String orderId, String volId);
    }
}
