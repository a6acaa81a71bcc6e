/*
 * Declares a two-step topic detail. Model and presenter share getSecitons for a section's
 * sub-sections and getDatas for their news; the view has one success callback per step plus one
 * shared set of failure states.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SpecialDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface SpecialDetailContract {

    interface SpecialDetailView {
        void setSection(List<UnionBean> sections);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);

        void setDatas(List<SpecialDetailBean> list);
    }

    interface SpecialDetailPresenter {
        void getSecitons(String sectionId);

        void getDatas(String sections);
    }

    interface SpecialDetailModel {
        void getSecitons(String sectionId);

        void getDatas(String sections);
    }
}
