/*
 * Declares the roles of the sub-section list. The model fetches by section id, and the presenter
 * relays a list or a typed error. The view shows data, error, empty or no network.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface Town2ListContract {

    interface Town2ListView {
        void setData(List<UnionBean> list);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);
    }

    interface Town2ListPresenter {
        void getData(String sectionId);

        void setData(List<UnionBean> list);

        void setError(int type, String msg);
    }

    interface Town2ListModel {
        void getData(String sectionId);
    }
}
