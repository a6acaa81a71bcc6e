/*
 * Relays between PracticeScanActivity and PracticeScanModel: doSign goes to the model, and the
 * model's three outcomes reach the activity unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

public class PracticeScanPresenter implements PracticeScanContract.PracticeScanPresenter {
    private PracticeScanModel mModel;
    /**
     * Typed as the concrete activity, not the contract's view interface, so only
     * PracticeScanActivity can drive this presenter.
     */
    private PracticeScanActivity mView;

    PracticeScanPresenter(PracticeScanActivity view) {
        mView = view;
        // The model gets this presenter so its asynchronous callbacks can reach back here.
        mModel = new PracticeScanModel(this);
    }

    @Override
    public void doSign(String username, String code, String signType) {
        mModel.doSign(username, code, signType);
    }

    @Override
    public void signSuccess(String msg) {
        mView.signSuccess(msg);
    }

    @Override
    public void signError(String msg) {
        mView.signError(msg);
    }

    @Override
    public void isSignOut() {
        mView.isSignOut();
    }
}
