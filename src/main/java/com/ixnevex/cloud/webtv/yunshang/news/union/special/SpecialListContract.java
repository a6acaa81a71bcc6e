/*
 * Declares the special list roles: a view with one data state and three failure states, a
 * presenter whose setError takes an int type that it maps to those states, and a model with one
 * fetch.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface SpecialListContract {

    interface SpecialView {
        void setDatas(List<UnionBean> list);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);
    }

    interface SpecialPresenter {
        void getDatas(String sectionId);

        void setDatas(List<UnionBean> list);

        void setError(int type, String msg);
    }

    interface SpecialModel {
        void getDatas(String sectionId);
    }
}
