/*
 * Passes section loads from the view to the model and routes the model's outcome back to one of
 * the view's methods.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class TownListPresenter implements TownListContract.TownListPresenter {
    private TownListContract.TownListView mView;
    private TownListModel mModel;
    
    public TownListPresenter(TownListContract.TownListView view){
        this.mView=view;
        // The model keeps this presenter as the target of its callbacks.
        mModel=new TownListModel(this);
    }
    
    @Override
    public void getDatas(String sectionId) {
        mModel.getDatas(sectionId);
    }

    @Override
    public void setDatas(List<UnionBean> list) {
        mView.setDatas(list);
    }

    @Override
    public void setError(int type,String error) {
        // Codes 0, 1 and 2 select the no-network, error and empty states; any other code is
        // ignored, and the view keeps its current state.
        switch(type){
            case 0://网络错误
                mView.setNetError(error);
                break;
            case 1://错误
                mView.setError(error);
                break;
            case 2://空
                mView.setEmpty(error);
                break;
        }
    }
}
