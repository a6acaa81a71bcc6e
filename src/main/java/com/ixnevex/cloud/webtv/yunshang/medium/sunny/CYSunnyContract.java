/*
 * Defines the three roles of a model-view-presenter chain for loading section lists, and the data
 * and error calls passed along it.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.sunny;

import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;

import java.util.List;

public interface CYSunnyContract {

    interface CYSunnyModel {
        void getData(String menuId, String menuType);
    }

    interface CYSunnyView {
        void setData(List<SectionBean> list);

        void setError(String msg);
    }

    interface CYSunnyPresenter {
        void getData(String menuId, String menuType);

        void setData(List<SectionBean> list);

        void setError(String msg);
    }

}
