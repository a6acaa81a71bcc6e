/*
 * Owns its model, which is created in the constructor with this presenter as its callback target,
 * so every getData answer returns through setData or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;

/**
 * Pass-through between CityModel and the city view; error codes choose the view's state.
 */
public class CityPresenter implements CityContract.CityPresenter {

    private CityContract.CityView mView;
    private CityModel mModel;

    public CityPresenter(CityContract.CityView view) {
        mView = view;
        mModel = new CityModel(this);
    }

    @Override
    public void getData() {
        mModel.getData();
    }

    @Override
    public void setData(CityBean data) {
        mView.setData(data);
    }

    @Override
    public void setError(int code, String message) {
        // For example, setError(1, msg) shows the empty state, and any code other than 0 or 1,
        // such as 5, falls through to the general error state.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.setEmpty(message);
                break;
            default:
                mView.setError(message);
                break;
        }
    }
}
