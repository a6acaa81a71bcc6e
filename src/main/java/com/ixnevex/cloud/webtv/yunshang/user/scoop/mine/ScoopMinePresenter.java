/*
 * Passes list requests from the view to a ScoopMineModel it creates for itself, and relays the
 * model's results back to the view. Each numbered error status becomes one view call: 0, 2 and 4
 * go to setNetError, setEmpty and setError, 1 and 5 both become showMessage, and 3 becomes
 * showLog.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

public class ScoopMinePresenter implements ScoopMineContract.ScoopMinePresenter {

    private ScoopMineContract.ScoopMineView mView;
    private ScoopMineModel mModel;

    public ScoopMinePresenter(ScoopMineContract.ScoopMineView mView) {
        this.mView = mView;
        // The model holds this presenter so its async callbacks can reach setData and setError.
        mModel = new ScoopMineModel(this);
    }

    @Override
    public void getMine(String brokeId, String isPrivate) {
        mModel.getMine(brokeId, isPrivate);
    }

    @Override
    public void setData(List<ScoopListBean> data, boolean isMore) {
        mView.setData(data, isMore);
    }

    @Override
    public void setError(int status, String msg) {
        // A status outside 0 to 5 matches no case and is silently ignored.
        switch (status) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.showMessage(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            case 3:
                mView.showLog(msg);
                break;
            case 4:
                mView.setError(msg);
                break;
            case 5:
                mView.showMessage(msg);
                break;
        }
    }
}
