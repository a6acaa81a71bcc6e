/*
 * Connects the list view to its model and passes model results through. Its only real step is
 * turning null or empty lists into null, which the view treats as no more content.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.news;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailNewsBean;

import java.util.List;

public class ShopNewsListPresenter implements ShopNewsListContract.ShopNewsListPresenter {

    private ShopNewsListContract.ShopNewsListView mView;
    private ShopNewsListModel mModel;

    public ShopNewsListPresenter(ShopNewsListContract.ShopNewsListView mView) {
        this.mView = mView;
        // The model gets this presenter, so its asynchronous callbacks come back to setList and
        // setError here.
        mModel = new ShopNewsListModel(this);
    }

    @Override
    public void getList(int page) {
        mModel.getList(page);
    }

    @Override
    public void setList(List<ShopDetailNewsBean> list) {
        if(list==null || list.size()<1){//为空 或者 长度为0 都视为没有数据了
            // The view turns a null list into its empty-content message.
            mView.setList(null);
            return;
        }
        mView.setList(list);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
