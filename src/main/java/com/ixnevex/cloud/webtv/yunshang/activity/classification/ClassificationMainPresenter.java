/*
 * Relays between the street map screen and its model. It forwards the view's two requests to the
 * model it creates. It passes results back to the view, filtering the street list on the way.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationStreetBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificationMainPresenter implements ClassificationMainContract.ClassificationMainPresenter {

    private ClassificationMainModel mModel;
    private ClassificationMainContract.ClassificationMainView mView;

    public ClassificationMainPresenter(ClassificationMainContract.ClassificationMainView view) {
        this.mView = view;
        // The model is given this presenter so its network callbacks can report back here.
        this.mModel = new ClassificationMainModel(this);
    }

    @Override
    public void getList() {
        mModel.getList();
    }

    @Override
    public void getActDetail(String userName, int id) {
        mModel.getActDetail(userName, id);
    }


    @Override
    public void setList(List<ClassificationStreetBean> value) {
        // 过滤掉没有坐标的街道
        List<ClassificationStreetBean> mList = new ArrayList<>();
        for (int i = 0; i < value.size(); i++) {
            // A street is dropped when either coordinate is exactly 0; for example, (30.2, 0) is
            // removed. If every street is removed, the view still receives an empty list and shows
            // the map with no markers.
            if (value.get(i).getLatitude() != 0 && value.get(i).getLongitude() != 0) {
                mList.add(value.get(i));
            }
        }
        mView.setList(mList);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

    @Override
    public void actResult(ClassificationActBean actBean) {
        mView.actResult(actBean);
    }

}
