/*
 * Relays between the view and the model in both directions. The model is created here with a
 * reference back to the presenter, so results arrive through setDetail and setError and are handed
 * straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoIntroductionBean;

public class ShortVideoIntroductionPresenter implements ShortVideoIntroductionContract.ShortVideoIntroductionPresenter {

    private ShortVideoIntroductionContract.ShortVideoIntroductionView mView;
    private ShortVideoIntroductionModel mModel;

    ShortVideoIntroductionPresenter(ShortVideoIntroductionContract.ShortVideoIntroductionView view){
        mView = view;
        // Passing this lets the model call back into the presenter once the HTTP response arrives.
        mModel = new ShortVideoIntroductionModel(this);
    }

    @Override
    public void getDetail(String activityId) {
        mModel.getDetail(activityId);
    }

    @Override
    public void setDetail(ShortVideoIntroductionBean shortVideoIntroductionBean) {
        mView.setDetail(shortVideoIntroductionBean);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
