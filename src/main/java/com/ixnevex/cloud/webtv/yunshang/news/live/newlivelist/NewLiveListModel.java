/*
 * Fetches live-list data over HTTP and reports back to the presenter it was built with.
 * getDataList requests the whole categorised list and hands the payload to setDataList, or calls
 * setError on a network failure or null body. getMore asks for the next page of live-news rooms
 * after a given roomId and always calls setMore, passing null on any failure. Both calls return
 * immediately and report later through callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLives;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNewLiveList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 新直播列表页
 */
public class NewLiveListModel implements NewLiveListContract.NewLiveListModel {

    /**
     * Receives every result; set once in the package-private constructor.
     */
    private NewLiveListPresenter mPresenter;

    NewLiveListModel(NewLiveListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDataList() {

        OkHttpUtils.get()
                .url("http://conf.livecenter.example/App_Config/live/listByType")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .build()
                .execute(new GenericsCallback<JsonNewLiveList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError();
                    }

                    @Override
                    public void onResponse(JsonNewLiveList response, int id) {
                        // A null parse result is treated like a network error.
                        if (response != null) {
                            mPresenter.setDataList(response.getData());
                        } else {
                            mPresenter.setError();
                        }
                    }
                });
    }

    @Override
    public void getMore(String id) {

        // liveId carries the cursor and liveType limits paging to live-news rooms, matching where
        // the fragment splices the results in.
        OkHttpUtils.get()
                .url("http://conf.livecenter.example/App_Config/live/liveList")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("liveId", id)
                .addParams("liveType", "liveNews")
                .build()
                .execute(new GenericsCallback<JsonLives>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is not told apart from an empty page; both arrive as null.
                        mPresenter.setMore(null);
                    }

                    @Override
                    public void onResponse(JsonLives response, int id) {
                        if (response != null){
                            mPresenter.setMore(response.getData());
                        }else {
                            mPresenter.setMore(null);
                        }
                    }
                });
    }
}
