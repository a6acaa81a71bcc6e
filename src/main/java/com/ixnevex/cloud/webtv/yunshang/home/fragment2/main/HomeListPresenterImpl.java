/*
 * Connects the home list view with HomeListModelImpl. Requests from the view are forwarded to the
 * model, and the model's results come back through the set methods, which decide what the view
 * shows. The constructor creates the model with this presenter as its callback target, so one
 * instance serves both directions. Hawk cache entries decide how config errors are shown, and they
 * are cleared when handing gather data to the view fails.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.HomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;

import java.util.List;

/**
 * P类，实现V接口
 */
public class HomeListPresenterImpl implements HomeListContract.HomeListViewPresenter, HomeListContract.HomeListModelPresenter {

    private HomeListContract.HomeListView homeListView;

    private HomeListContract.HomeListModel model;

    public HomeListPresenterImpl(HomeListContract.HomeListView homeListView) {
        this.homeListView = homeListView;
        // The model keeps this reference for its callbacks, so it must be built after homeListView
        // is assigned.
        this.model = new HomeListModelImpl(this);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void getConfig() {
        model.getConfig();
    }

    @Override
    public void getAdvData() {
        model.getAdvData();
    }

    @Override
    public void getGatherData(int page,int newsId,String type) {
        model.getGatherData(page,newsId,type);
    }

    @Override
    public void setError(int type, String errorMsg) {
        // Type 1 without a cached "home" shows the full error view and also a message. Types 2 to
        // 4 show only a message, type 5 shows an empty state, and any other number does nothing.
        switch (type){
            case 1:
                // When a cached config exists, only the message appears, and no full error view is
                // shown.
                if (!Hawk.contains("home"))
                    homeListView.showError(errorMsg);
                homeListView.showMessage(errorMsg);
                break;
            case 2:
                homeListView.showMessage(errorMsg);
                break;
            case 3:
                homeListView.showMessage(errorMsg);
                break;
            case 4:
                homeListView.showMessage(errorMsg);
                break;
            case 5:
                homeListView.showEmpty("无结果！");
                break;
        }
    }

    @Override
    public void setConfig(HomeBean homeBean) {
        List<HomeBean.TopNews> list = homeBean.getTopNews();
        List<HomeBean.SecMenus> menus = homeBean.getSecMenus();

        // Null and empty lists are treated alike, and both hide the banner. Banner and navigation
        // are decided independently.
        if (list != null && list.size() != 0)
            homeListView.setBanner(true, list);
        else
            homeListView.setBanner(false, null);

        if (menus != null && menus.size() != 0)
            homeListView.setNavigation(true, menus);
        else
            homeListView.setNavigation(false, null);
    }

    @Override
    public void setAdvBanner(boolean isAdv, List<AdvHomeBean> list) {
        // When isAdv is false, null is passed whatever list was given.
        if (isAdv)
            homeListView.setAdvBanner(true, list);
        else
            homeListView.setAdvBanner(false, null);
    }

    @Override
    public void setGatherNews(JsonGather jsonGather, boolean pull) {
        // Any exception while the view handles the data is caught and not rethrown. Both cached
        // entries are deleted, so a later config failure falls back to the full error view.
        try {
            homeListView.setGatherNews(jsonGather.getData(), pull);
        } catch (Exception e) {
            Hawk.delete("home");
            Hawk.delete("gather");
        }
    }
}
