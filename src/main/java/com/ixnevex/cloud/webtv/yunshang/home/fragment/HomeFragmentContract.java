/*
 * Declares the three sides of the home feed. The view gets banner, navigation and ad lists, each
 * with a flag, plus gathered news and three kinds of message. The presenter both takes the view's
 * requests and the model's results.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GatherBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

/**
 * MVP contract of the home feed: the model reports to the presenter, which drives the view.
 */
public interface HomeFragmentContract {

    interface HomeFragmentView {

        void setBanner(boolean isSuccess, List<HomeBean.TopNews> bannerData);

        void setNavigation(boolean isSuccess, List<HomeBean.SecMenus> data);

        void setAdvBanner(boolean isSuccess, List<AdvHomeBean> data);

        void setGatherNews(List<GatherBean> data, boolean isLoadMore);

        void showError(String errorMessage);

        void showMessage(String errorMessage);

        void showEmpty(String emptyMessage);
    }

    /**
     * The get methods mirror the model's requests one to one, and the set methods are the entry
     * points for results.
     */
    interface HomeFragmentPresenter {

        void getConfig();

        void getAdvData();

        void getGatherData(int page, int lastNewsId, String lastType);

        void setConfig(HomeBean bean);

        void setAdvBanner(boolean status, List<AdvHomeBean> advList);

        void setGatherNews(JsonGather response, boolean append);

        /**
         * type: 1 config failed, 2 first page failed, 3 later page failed, 5 no data.
         */
        void setError(int type, String msg);
    }

    /**
     * Model calls return nothing, so every result has to come back through the presenter's set
     * methods or setError.
     */
    interface HomeFragmentModel {

        void getConfig();

        void getAdvData();

        void getGatherData(int page, int lastNewsId, String lastType);
    }
}
