/*
 * Turns the raw results of HomeFragmentModel into calls on the home fragment's view, and decides
 * how each error type is shown. Config data is split into a banner and a navigation row. News
 * pages are passed through with their append flag, and a rendering failure clears the cached home
 * data.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContract.HomeFragmentPresenter {

    private HomeFragmentContract.HomeFragmentView mView;
    private HomeFragmentModel mModel;

    public HomeFragmentPresenter(HomeFragmentContract.HomeFragmentView homeFragmentView) {
        mView = homeFragmentView;
        mModel = new HomeFragmentModel(this);
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void getAdvData() {
        mModel.getAdvData();
    }

    @Override
    public void setConfig(HomeBean bean) {

        java.util.List<HomeBean.TopNews> topNewsList = bean.getTopNews();
        java.util.List<HomeBean.SecMenus> secMenusList = bean.getSecMenus();

        // A null or empty list hides that section with a (false, null) call. The banner and the
        // navigation row are decided independently.
        if (topNewsList != null && topNewsList.size() != 0) {
            mView.setBanner(true, topNewsList);
        } else {
            mView.setBanner(false, null);
        }

        if (secMenusList != null && secMenusList.size() != 0) {
            mView.setNavigation(true, secMenusList);
        } else {
            mView.setNavigation(false, null);
        }

    }

    @Override
    public void setError(int type, String msg) {

        // Type 1 shows the full error view only when no "home" cache exists, but the message is
        // shown either way.
        if (type == 1) {
            if (!Hawk.contains("home")) {
                mView.showError(msg);
            }
            mView.showMessage(msg);
        } else if (type == 2) {
            mView.showMessage(msg);
        } else if (type == 3) {
            mView.showMessage(msg);
        }else if (type == 4) {
            mView.showMessage(msg);
        }else if (type == 5) {
            mView.showEmpty("无结果！");
        }

    }

    @Override
    public void setAdvBanner(boolean status, List<AdvHomeBean> advList) {

        if (status) {
            mView.setAdvBanner(true, advList);
        } else {
            mView.setAdvBanner(false, null);
        }

    }

    @Override
    public void getGatherData(int page, int lastNewsId, String lastType) {
        mModel.getGatherData(page, lastNewsId, lastType);
    }

    @Override
    public void setGatherNews(JsonGather response, boolean append) {

        // Any exception the view throws while showing the news is swallowed here. The "home" and
        // "gather" caches are then deleted so they are not reused.
        try {
            mView.setGatherNews(response.getData(), append);
        } catch (Exception e) {
            Hawk.delete("home");
            Hawk.delete("gather");
        }
    }
}
