/*
 * Declares the roles for loading address lists. The presenter asks the model for all streets or
 * for one page of a street's communities. The model reports either a converted list or an error
 * message, and the presenter relays it to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address;

import java.util.List;

public interface ClassificationCompleteAddressContract {

    interface ClassificationCompleteAddressView {
        //设置列表
        void setList(List<ClassificationCompleteAddressPopWindow.AddressBean> list);

        //错误信息
        void setError(String msg);
    }

    interface ClassificationCompleteAddressPresenter {
        //设置列表
        void setList(List<ClassificationCompleteAddressPopWindow.AddressBean> list);

        //设置错误
        void setError(String msg);

        //获取街道列表
        void getList();

        //获取社区/小区列表
        void getList(int streetId,int page);
    }

    interface ClassificationCompleteAddressModel {
        //获取街道列表
        void getList();

        //获取社区/小区列表
        void getList(int streetId,int page);
    }
}
