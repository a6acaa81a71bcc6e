/*
 * Groups the three roles of the street list screen. The view asks the presenter for getList or
 * doSearch, and the model declares the same two requests. Results come back through setList,
 * setError and setSearch, which the presenter and the view declare with identical signatures.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public interface SubStreetNewContract {

    interface SubStreetNewPresenter{
        void getList(String instId,String type,String page); //获取列表

        void setList(List<PracticeListBean> dataList, boolean isLoadMore); //设置列表

        void setError(String msg, boolean isLoadMore); //错误提示

        void doSearch(String keyword,String type);

        void setSearch(List<PracticeListBean> searchList);
    }

    interface SubStreetNewModel{
        void getList(String instId,String type,String page); //获取列表

        void doSearch(String keyword,String type);
    }

    interface SubStreetNewView{
        void setList(List<PracticeListBean> dataList, boolean isLoadMore); //设置列表

        void setError(String msg, boolean isLoadMore); //错误提示

        void setSearch(List<PracticeListBean> searchList);
    }

}
