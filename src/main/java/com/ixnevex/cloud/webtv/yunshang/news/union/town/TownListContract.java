/*
 * Declares the three roles of the town list. The model fetches by section id, and the presenter
 * asks for data and relays a list or a typed error. The view shows data or one of three failure
 * states.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface TownListContract {

    interface TownListView {
        void setDatas(List<UnionBean> list);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);
    }

    interface TownListPresenter {
        void getDatas(String sectionId);

        void setDatas(List<UnionBean> list);

        void setError(int type, String msg);
    }

    interface TownListModel {
        void getDatas(String sectionId);
    }
}
