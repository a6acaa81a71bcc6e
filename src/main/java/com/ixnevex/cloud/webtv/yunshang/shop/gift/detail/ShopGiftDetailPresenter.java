/*
 * Relays between the view and the model. It builds its own model and passes itself in, so the
 * model's callbacks reach setDetail and setError, which forward to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;

public class ShopGiftDetailPresenter implements ShopGiftDetailContract.ShopGiftDetailPresenter{
    private ShopGiftDetailContract.ShopGiftDetailView mView;
    private ShopGiftDetailModel mModel;

    public ShopGiftDetailPresenter(ShopGiftDetailContract.ShopGiftDetailView view){
        mView=view;
        // The model only stores this reference, so handing it out before the constructor ends is
        // fine.
        mModel=new ShopGiftDetailModel(this);
    }

    @Override
    public void getDetail(int userGiftId) {
        mModel.getDetail(userGiftId);
    }

    @Override
    public void setDetail(ShopGiftDetailBean bean) {
            mView.setDetail(bean);
    }

    @Override
    public void setError(String errorMsg) {
        mView.setError(errorMsg);
    }
}
