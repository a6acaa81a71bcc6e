/*
 * Splits the presenter into two interfaces. One is called by the view to request config, ads and
 * gathered news, and one is called by the model with results. Each side sees only the methods it
 * needs.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

/**
 * MVP contract of the "推荐" home list: V, the presenter as the view sees it, the presenter as the
 * model reports to it, and M.
 */
public interface HomeListContract {

    interface HomeListView {

        void setBanner(boolean hasBanner, List<HomeBean.TopNews> bannerLst);

        void setNavigation(boolean hasNavigation, List<HomeBean.SecMenus> navigationLst);

        void setAdvBanner(boolean hasAdv, List<AdvHomeBean> advHomeBeanLst);

        void setGatherNews(List<GatherBean> newsList, boolean isUpData);

        void showError(String message);

        void showMessage(String message);

        void showEmpty(String message);
    }

    interface HomeListViewPresenter {

        void getConfig();

        void getAdvData();

        /**
         * Takes the same three arguments as HomeListModel.getGatherData.
         */
        void getGatherData(int page, int newsId, String type);

        /**
         * Lets the view release the presenter when it is destroyed.
         */
        void onDestroy();
    }

    interface HomeListModelPresenter {

        void setConfig(HomeBean homeBean);

        void setAdvBanner(boolean isAdv, List<AdvHomeBean> list);

        void setGatherNews(JsonGather jsonGather, boolean pull);

        /**
         * type: 1 config failed, 2 first page failed, 3 later page failed, 5 no data.
         */
        void setError(int type, String errorMsg);
    }

    /**
     * Model calls return nothing, so their results can only come back through a
     * HomeListModelPresenter.
     */
    interface HomeListModel {

        void getConfig();

        void getAdvData();

        void getGatherData(int page, int newsId, String type);
    }
}
