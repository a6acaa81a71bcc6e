/*
 * Passes follow and unfollow requests from the view to a model it creates with itself as the
 * callback, and hands the model's results unchanged back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.itemview;

public class ScoopItemPresenter implements ScoopItemContract.ScoopItemPresenter {

    private ScoopItemContract.ScoopItemView mView;
    private ScoopItemModel mModel;

    public ScoopItemPresenter(ScoopItemContract.ScoopItemView mView) {
        this.mView = mView;
        // The model keeps this presenter to report results, so the two are created together.
        this.mModel = new ScoopItemModel(this);
    }

    @Override
    public void cancelAttention(String ID) {
        mModel.cancelAttention(ID);
    }

    @Override
    public void addAttention(String ID) {
        mModel.addAttention(ID);
    }

    @Override
    public void setAddAttention(boolean b, String ID) {
        mView.setAddAttention(b, ID);
    }

    @Override
    public void setCancelAttention(boolean b, String ID) {
        mView.setCancelAttention(b, ID);
    }
}
