/*
 * Declares the government list roles: a view with a data state and three failure states, a
 * presenter whose setError carries an int type with the message, and a model with one fetch per
 * section id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface GovernmentListContract {

    interface GovernmentListView {
        void setDatas(List<UnionBean> list);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);
    }

    interface GovernmentListPresenter {
        void getDatas(String sectionId);

        void setDatas(List<UnionBean> list);

        void setError(int type, String msg);
    }

    interface GovernmentListModel {
        void getDatas(String sectionId);
    }
}
