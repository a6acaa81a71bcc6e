/*
 * Declares the calls between the study screen's model, presenter and view. The model and presenter
 * take the two requests, first sub-sections by section id, then topic news by comma-joined ids.
 * The presenter and view take the three results.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface PracticeStudyContract {
    interface PracticeStudyModel {
        void getSectionList(String sectionId);

        void getData(String sections);
    }

    interface PracticeStudyPresenter {
        void getSectionList(String sectionId);

        void getData(String sections);

        void setSection(List<UnionBean> data);

        void setData(List<SpecialDetailBean> data);

        void setError(String errorMsg);
    }

    interface PracticeStudyView {
        void setSection(List<UnionBean> data);

        void setData(List<SpecialDetailBean> data);

        void setError(String errorMsg);
    }
}
