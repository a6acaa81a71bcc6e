/*
 * Defines the model, view and presenter roles for the suggestion list. Requests go from the view
 * to the presenter and on to the model; results come back through the presenter's set methods to
 * the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;

import java.util.List;

public interface SuggestionListContract {

    interface SuggestionListModel{

        void getInfo(String phone);

        void getList(int page);

    }

    interface SuggestionListView{

        /**
         * code tells apart a failed request (0) from a response with no usable profile (1) when
         * bean is null.
         */
        void setInfo(ClassificationResidentBean bean, int code);

        void setList(List<ClassificationSuggestionBean> dataList);

        void setError(String msg);

    }

    interface SuggestionListPresenter{

        void getInfo(String phone);

        void getList(int page);

        void setInfo(ClassificationResidentBean bean, int code);

        void setList(List<ClassificationSuggestionBean> dataList);

        void setError(String msg);

    }

}
