/*
 * Passes the address popup's requests to the model and the model's results back to the view,
 * adding no logic of its own. getList() fetches streets, and getList(streetId, page) fetches one
 * page of a street's communities.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address;

import java.util.List;

public class ClassificationCompleteAddressPresenter implements ClassificationCompleteAddressContract.ClassificationCompleteAddressPresenter {

    private ClassificationCompleteAddressContract.ClassificationCompleteAddressView mView;
    private ClassificationCompleteAddressModel mModel;

    public ClassificationCompleteAddressPresenter(ClassificationCompleteAddressContract.ClassificationCompleteAddressView mView) {
        this.mView = mView;
        // The model holds this presenter so it can report back through setList and setError.
        mModel = new ClassificationCompleteAddressModel(this);
    }

    @Override
    public void getList() {
        mModel.getList();
    }

    @Override
    public void getList(int streetId, int page) {
        mModel.getList(streetId,page);
    }



    @Override
    public void setList(List<ClassificationCompleteAddressPopWindow.AddressBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
