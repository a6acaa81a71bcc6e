/*
 * Loads the home tab's data from three HTTP endpoints, all for site 56, and passes every outcome
 * to the presenter asynchronously through callbacks. Successful results are also stored in Hawk
 * under the keys "home", "homeAdv" and "gather". Failures go to setError with a numeric type,
 * which the presenter maps to a full error screen, a message or an empty view. Advert failures
 * instead call setAdvBanner(false, null).
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class HomeFragmentModel implements HomeFragmentContract.HomeFragmentModel {

    private HomeFragmentPresenter mPresenter;

    public HomeFragmentModel(HomeFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getConfig() {

        // Uses 15-second connect, read and write timeouts. Any transport failure becomes error
        // type 1.
        OkHttpUtils
                .get()
                .url("http://config-api.example/App_Config/app/home")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .build()
                .connTimeOut(15000)
                .readTimeOut(15000)
                .writeTimeOut(15000)
                .execute(new GenericsCallback<JsonHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(JsonHome response, int id) {
                        // A non-200 code and a 200 with null data both report type 1 with the same
                        // update-failure text.
                        if (response.getCode() == 200) {
                            // Only non-null data is cached and passed to setConfig.
                            if (response.getData() != null) {
                                Hawk.put("home", response.getData());
                                mPresenter.setConfig(response.getData());
                            } else {
                                mPresenter.setError(1, "更新数据失败，请稍后重试！");
                            }
                        } else {
                            mPresenter.setError(1, "更新数据失败，请稍后重试！");
                        }
                    }
                });

    }

    @Override
    public void getAdvData() {
        // Unlike the other two requests, this one sets no timeouts, so the library defaults apply.
        OkHttpUtils.get()
                .url("http://config-api.example/App_Config/adv/getHomeAdv")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setAdvBanner(false, null);
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // The whole response is cached here, not just its list.
                                Hawk.put("homeAdv", response);
                                mPresenter.setAdvBanner(true, response.getData());
                            } else {
                                // A successful but empty result removes the cached adverts. A
                                // failed or non-200 request leaves any earlier cache in place.
                                Hawk.delete("homeAdv");
                                mPresenter.setAdvBanner(false, null);
                            }
                        } else {
                            mPresenter.setAdvBanner(false, null);
                        }
                    }
                });

    }

    /**
     * 获取时政要闻
     */
    @Override
    public void getGatherData(final int page, final int lastNewsId, final String lastType) {

        // The page number decides between a first load and loading more. Page 1 replaces the list,
        // and higher pages append to it.
        OkHttpUtils.get().url("http://config-api.example/App_Config/app/polNews")
                .addParams("siteId", String.valueOf(56)).addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("ID", String.valueOf(lastNewsId)).addParams("page", String.valueOf(page))
                .addParams("type", lastType)
                .build().connTimeOut(15000).readTimeOut(15000).writeTimeOut(15000)
                .execute(new GenericsCallback<JsonGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Error type 3 marks a failed load-more and type 2 a failed first page;
                        // both only show a message.
                        if (page > 1) {
                            mPresenter.setError(3, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(2, "网络异常，加载失败！");
                        }

                    }

                    @Override
                    public void onResponse(JsonGather response, int id) {

                        // A null or empty list counts as a failure and maps to type 5, which the
                        // presenter shows as an empty view.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            // Only the very first page with lastNewsId 0 is cached. A request from
                            // a later position, or for page 2, never overwrites the cache.
                            if (lastNewsId == 0 && page == 1) {
                                Hawk.put("gather", response);
                            }
                            // For example, page 3 calls setGatherNews(response, true) to append,
                            // and page 1 calls it with false to replace.
                            if (page > 1) {
                                mPresenter.setGatherNews(response, true);
                            } else {
                                mPresenter.setGatherNews(response, false);
                            }
                        } else {
                            mPresenter.setError(5, "数据获取失败！");
                        }


                    }
                });

    }

}
