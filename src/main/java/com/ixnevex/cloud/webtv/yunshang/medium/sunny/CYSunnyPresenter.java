/*
 * Passes requests from the view down to the model, and data or error messages from the model back
 * up to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.sunny;

import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;

import java.util.List;

public class CYSunnyPresenter implements CYSunnyContract.CYSunnyPresenter {

    private CYSunnyContract.CYSunnyView mView;
    private CYSunnyModel mModel;

    public CYSunnyPresenter(CYSunnyContract.CYSunnyView view){
        this.mView = view;
        // The model gets this presenter, so its network callbacks return here.
        this.mModel = new CYSunnyModel(this);
    }

    @Override
    public void getData(String menuId, String menuType) {
        mModel.getData(menuId, menuType);
    }

    @Override
    public void setData(List<SectionBean> list) {
        mView.setData(list);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
