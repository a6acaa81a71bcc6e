package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

/**
 * MVP contract: the view shows a list or an error, and the presenter passes requests to the model
 * and results back to the view.
 */
public interface PracticeActContract {
    interface PracticeActView{
        /**
         *
         * @param error 错误信息
         * @param isLoadMore 是否加载更多
         */
        void setError(String error, boolean isLoadMore);

        void setList(List<PracticeAcitivityBean> data, boolean isLoadMore);
    }

    interface PracticeActPresenter{

        /**
         * page travels as a string; "1" marks the first page.
         */
        void getStreetList(String instId, String page, String phone);
        /***
         * 筛选列表 + 搜索
         * @param page
         * @param status
         * @param key
         * @param type
         */
        void getList(String page, String status, String key,String type);

        void getOrgList(String orgId,String page);

        void setList(List<PracticeAcitivityBean> data,boolean isloadmore);

        void setError(String error,boolean isloadmore);
    }

    interface PracticeActModel{

        void getStreetList(String instId, String page, String phone);
        /***
         * 筛选列表 + 搜索
         * @param page
         * @param status
         * @param key
         * @param type
         */
        void getList(String page, String status, String key,String type);

        void getOrgList(String orgId,String page);
    }
}
