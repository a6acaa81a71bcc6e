/*
 * Fetches the home screen's data over HTTP and reports each result to the presenter given at
 * construction: the config, the advert banner and a paged news list. Each request runs
 * asynchronously through OkHttpUtils and ends in exactly one presenter call, either with data or
 * with a failure. Successful results are also stored in Hawk under "home", "homeAdv" and "gather";
 * the presenter checks or deletes the first and last of these keys.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * M类，实现M接口
 */

public class HomeListModelImpl implements HomeListContract.HomeListModel {

    /**
     * Target of every callback; the presenter constructs this model with itself.
     */
    private HomeListContract.HomeListModelPresenter presenter;

    public HomeListModelImpl(HomeListContract.HomeListModelPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getConfig() {
        // Config request with 15-second timeouts. Data is cached and passed to the presenter
        // only when non-null.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/app/home")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonHome>(new JsonGenericsSerializator()) {
                    // Every config failure reports error type 1, which the presenter uses to
                    // decide whether to show a full error view. One message is used for network
                    // failures and another for bad responses.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(JsonHome jsonHome, int id) {
                        // A 200 code with null data is treated the same as a non-200 code.
                        if (jsonHome.getCode() == 200) {
                            if (jsonHome.getData() != null){
                                Hawk.put("home", jsonHome.getData());
                                presenter.setConfig(jsonHome.getData());
                            } else
                                presenter.setError(1, "出错啦，请稍后重试！");
                        } else
                            presenter.setError(1, "出错啦，请稍后重试！");
                    }
                });
    }

    /**
     * No timeouts are set here, unlike the other two requests. No failure reaches setError: every
     * failure path reports setAdvBanner(false, null), so the banner is simply hidden.
     */
    @Override
    public void getAdvData() {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/adv/getHomeAdv")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.setAdvBanner(false, null);
                    }

                    @Override
                    public void onResponse(JsonHomeAdv jsonHomeAdv, int id) {
                        if (jsonHomeAdv.getCode() == 200) {
                            // An empty list counts as no advert. The whole response object is
                            // cached, not just its data list, unlike getConfig.
                            if (jsonHomeAdv.getData() != null && jsonHomeAdv.getData().size() > 0) {
                                Hawk.put("homeAdv", jsonHomeAdv);
                                presenter.setAdvBanner(true, jsonHomeAdv.getData());
                            } else
                                presenter.setAdvBanner(false, null);
                        } else
                            presenter.setAdvBanner(false, null);
                    }
                });
    }

    /**
     * page is final because the anonymous callback reads it. The callback also reads newsId, which
     * is effectively final.
     */
    @Override
    public void getGatherData(final int page, int newsId, String type) {
        // The section id comes from app-wide configuration and is cast to String, so a stored
        // value of another type would throw here.
        String sectionId = (String) AppContext.getApp().getConValue("sectionId");
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/app/polNews")
                .addParams("siteId", String.valueOf(56))
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("ID", String.valueOf(newsId))
                .addParams("page", String.valueOf(page))
                .addParams("sectionId", sectionId)
                .addParams("type", type)
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonGather>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("error_http", e.toString());
                        // A failure on page 1 reports type 2, and a failure on a later page
                        // reports type 3. For example, page=2 gives type 3. The presenter shows
                        // only a message for both.
                        if (page > 1)
                            presenter.setError(3, "网络异常，加载失败！");
                        else
                            presenter.setError(2, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonGather jsonGather, int id) {
                        if (jsonGather.getCode() == 200) {
                            if (jsonGather.getData() != null && jsonGather.getData().size() > 0) {
                                // Only the first page of the list with newsId 0 is cached; results
                                // for page 2, or for any other newsId, are never stored.
                                if (newsId == 0 && page == 1) {
                                    Hawk.put("gather", jsonGather);
                                }
                                // The second argument is true for any page after the first and
                                // false for page 1 or below.
                                if (page > 1)
                                    presenter.setGatherNews(jsonGather, true);
                                else
                                    presenter.setGatherNews(jsonGather, false);
                            } else
                                presenter.setError(5, "数据获取失败！");
                        } else
                            presenter.setError(5, "数据获取失败！");
                    }
                });
    }
}
