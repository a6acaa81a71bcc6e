/*
 * Passes requests from the scoop home fragment to ScoopHomeModel and turns the model's results and
 * numeric codes into calls on the fragment. Topic and item data go to the view unchanged. setError
 * and setDataError each map a code from the model to one view method. Codes outside 0 to 5 match
 * no case and are dropped.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

public class ScoopHomePresenter implements ScoopHomeContract.ScoopHomePresenter {

    private ScoopHomeFragment mView;
    private ScoopHomeModel mModel;

    public ScoopHomePresenter(ScoopHomeFragment fragment) {
        this.mView = fragment;
        mModel = new ScoopHomeModel(this);
    }

    @Override
    public void getTopic(boolean isFirst) {
        mModel.getTopic(isFirst);
    }

    @Override
    public void getDatas(String userName, String plateId, String brokeId) {
        mModel.getDatas(userName, plateId, brokeId);
    }

    @Override
    public void setTopic(List<ScoopTopicBean> topic) {
        mView.setTopic(topic);
    }

    @Override
    public void setError(int code, String msg) {
        // Topic codes: 0 sets the network error state, 2 and 3 set the empty state, and 4 sets the
        // error state; 1 and 5 come from non-first loads and only show a message.
        switch (code) {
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
                mView.setEmpty(msg);
                break;
            case 4:
                mView.setError(msg);
                break;
            case 5:
                mView.showMessage(msg);
                break;
        }
    }

    @Override
    public void setDataError(int code, String msg) {
        // Only codes 2 and 3 differ here: showLog gets true for "no more" while paging and false
        // for an empty first page. All other codes call showDataMessage.
        switch (code) {
            case 0:
                mView.showDataMessage(msg);
                break;
            case 1:
                mView.showDataMessage(msg);
                break;
            case 2:
                mView.showLog(msg, true);
                break;
            case 3:
                mView.showLog(msg, false);
                break;
            case 4:
                mView.showDataMessage(msg);
                break;
            case 5:
                mView.showDataMessage(msg);
                break;
        }
    }

    @Override
    public void setDatas(List<ScoopListBean> datas, boolean isMore) {
        mView.setDatas(datas, isMore);
    }

}
