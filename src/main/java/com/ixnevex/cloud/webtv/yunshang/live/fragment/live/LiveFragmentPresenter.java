/*
 * Passes load requests from LiveFragment to LiveFragmentModel and sends the model's results back,
 * turning numeric error codes into the matching fragment state.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.live;

import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;

import java.util.List;

public class LiveFragmentPresenter implements LiveFragmentContract.LiveFragmentPresenter {

    private LiveFragment mView;
    private LiveFragmentModel mModel;

    public LiveFragmentPresenter(LiveFragment view) {
        mView = view;
        // The model receives this presenter, so its results come back through setData and
        // setError.
        mModel = new LiveFragmentModel(this);
    }

    @Override
    public void getData(String index) {
        mModel.getData(index);
    }

    @Override
    public void setData(List<ProgramBean> list) {
        mView.setData(list);
    }

    @Override
    public void setError(int errorType, String msg) {
        // 0: 网络错误, 1: 数据为空, 2: 其他错误
        switch (errorType) {
            // Codes other than 0, 1 and 2 reach no branch, leaving the mask and the refresh
            // indicator as they were.
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setEmpty(msg);
                break;
            case 2:
                mView.setError(msg);
                break;
        }
    }
}
