/*
 * Declares the three roles of the program screen's model-view-presenter split. The model fetches
 * sections, hot news and media units. The presenter forwards those requests and relays results or
 * errors back. The view renders lists or an empty, error or offline state.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public interface ProgramContract {

    interface ProgramView{
        void setSection(List<SectionBean> sectionBeanList);
        void setNews(List<NewsBean> newsBeans);
        void setMedium(List<UnionBean> list);
        void newsError();

        void setEmpty(String error);

        void setError(String error);

        void setNetError(String error);
    }

    interface ProgramPresenter{
        void getSection(String menuId, String type);
        void getHotNews(String keyword);
        void getMedium(String menuId, String type);
        void setSection(List<SectionBean> sectionBeans);
        void setNews(List<NewsBean> newsBeans);
        void setMedium(List<UnionBean> list);
        void newsError();

        /**
         * Takes a numeric error code along with the message, while the view side offers separate
         * empty, error and network-error methods.
         */
        void setError(int errorCode, String message);
    }

    interface ProgramModel{
        void getSection(String menuId, String type);
        void getHotNews(String keyword);
        void getMedium(String menuId, String type);
    }
}
