/*
 * Connects the activity to the model. Request calls go straight to the model and result calls go
 * straight to the view, except that an empty list is turned into null, so the view handles a
 * missing page and an empty page the same way. The model is built here with this presenter as its
 * callback target.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseNoticeBean;

import java.util.List;

public class ShopShowcaseListPresenter implements ShopShowcaseListContract.ShopShowcaseListPresenter {
    private ShopShowcaseListContract.ShopShowcaseListView mView;
    private ShopShowcaseListModel mModel;

    public ShopShowcaseListPresenter(ShopShowcaseListContract.ShopShowcaseListView view) {
        this.mView = view;
        mModel = new ShopShowcaseListModel(this);
    }

    @Override
    public void getList(int shopId, int page) {
        mModel.getList(shopId, page);
    }

    @Override
    public void getNotice(int shopId) {
        mModel.getNotice(shopId);
    }

    @Override
    public void setList(List<ShopShowcaseBean> list) {
        if (list == null || list.size() < 1) {
            mView.setList(null);
        } else {
            mView.setList(list);
        }
    }

    @Override
    public void setNotice(ShopShowcaseNoticeBean noticeBean) {
        mView.setNotice(noticeBean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
