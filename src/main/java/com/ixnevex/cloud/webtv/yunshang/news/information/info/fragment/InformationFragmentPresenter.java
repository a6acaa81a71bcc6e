/*
 * Sits between InformationFragment and InformationFragmentModel. Requests from the view go
 * unchanged to a model that the constructor creates with this presenter as its callback target.
 * The model's results, including numbered errors, are routed back to the matching view methods.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public class InformationFragmentPresenter implements InformationFragmentContract.InformationFragmentPresenter{

    private InformationFragment mView;
    private InformationFragmentModel mModel;

    public InformationFragmentPresenter(InformationFragment mView) {
        this.mView = mView;
        // The model keeps this presenter and calls back into it from its network callbacks.
        mModel = new InformationFragmentModel(this);
    }

    @Override
    public void getDatas(String catalogId, String cursor) {
        mModel.getDatas(catalogId, cursor);
    }

    @Override
    public void getHeaderNum(String innerCode) {
        mModel.getHeaderNum(innerCode);
    }

    @Override
    public void getAdvData(String catalogId) {
        mModel.getAdvData(catalogId);
    }

    @Override
    public void setDatas(List<NewsBean> datas, boolean isMore) {
        mView.setDatas(datas, isMore);
    }

    @Override
    public void setError(int type, String tip) {
        // Turns the model's numeric error types into view calls. Type 0 shows the network error
        // page, types 1 and 5 show a message, type 2 shows the empty page, type 3 shows the error
        // page, and type 4 is only logged. Any other number is ignored.
        switch (type) {
            case 0:
                mView.setNetError(tip);
                break;
            case 1:
                mView.showMessage(tip);
                break;
            case 2:
                mView.setEmpty(tip);
                break;
            case 3:
                mView.setError(tip);
                break;
            case 4:
                mView.showLog(tip);
                break;
            case 5:
                mView.showMessage(tip);
                break;
        }
    }

    @Override
    public void setHeaderNum(int newsNum) {
        mView.setHeaderNum(newsNum);
    }

    @Override
    public void setHeaderError() {
        mView.setHeaderError();
    }

    @Override
    public void setAdvData(List<AdvHomeBean> data) {
        mView.setAdvData(data);
    }

    @Override
    public void setAdvError(String errorTip) {
        mView.setAdvError(errorTip);
    }
}
