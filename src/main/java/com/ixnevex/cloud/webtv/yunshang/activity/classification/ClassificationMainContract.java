/*
 * Declares the view, presenter and model roles for the street map screen. The view asks the
 * presenter, the presenter forwards to the model, and the model's network results come back
 * through the presenter's setList, setError and actResult to the view's methods of the same names.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationActBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationStreetBean;

import java.util.List;

public interface ClassificationMainContract {

    interface ClassificationMainView {
        void setList(List<ClassificationStreetBean> list);

        void setError(String message);

        void actResult(ClassificationActBean bean);
    }

    /**
     * The presenter mirrors the view's three result methods so the model can report back without
     * knowing the view.
     */
    interface ClassificationMainPresenter {
        void getList();

        void getActDetail(String userName, int id);

        void setList(List<ClassificationStreetBean> value);

        void setError(String message);

        void actResult(ClassificationActBean bean);
    }

    interface ClassificationMainModel {
        void getList();

        /**
         * The phone argument receives the value the presenter calls userName.
         */
        void getActDetail(String phone, int actId);

    }
}
