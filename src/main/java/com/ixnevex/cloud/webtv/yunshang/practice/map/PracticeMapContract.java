/*
 * Declares the model, view and presenter roles for the site map: the presenter passes getList to
 * the model and relays the model's list or error message back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

/**
 * 实践中心各站点地图 Contract
 */
public interface PracticeMapContract {

    interface PracticeMapModel {
        void getList(String instId);
    }

    interface PracticeMapView {
        //接口返回后 地图数据处理
        void setList(List<PracticeListBean> dataList);

        //错误信息
        void setError(String msg);
    }

    interface PracticeMapPresenter {
        //根据机构Id 获取坐标
        void getList(String instId);

        //接口返回
        void setList(List<PracticeListBean> dataList);

        //错误信息
        void setError(String msg);
    }

}
