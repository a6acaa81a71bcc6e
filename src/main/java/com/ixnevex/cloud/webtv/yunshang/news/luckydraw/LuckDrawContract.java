/*
 * Pairs the lucky-draw screen's view callbacks with the presenter's single request; getSections()
 * reports back through setDatas, setEmpty, setError or setNetError.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;

import java.util.List;

public interface LuckDrawContract {

    interface LuckDrawView {
        void setDatas(List<SectionBean> list);

        void setError(String msg);

        void setNetError(String msg);

        void setEmpty();
    }

    interface LuckDrawPresenter {
        void getSections(String menuId, String menuType);
    }
}
