/*
 * Makes the two network calls of the small video feed and reports only through the presenter given
 * at construction. getVideoList loads a news detail and forwards just its related items; count
 * sends a click and drops any reply.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCatchSmall;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The videos that follow a small video are the related items of its recommended-news detail; a
 * play is counted like a click on a recommended news item.
 */
public class SmallVideoListModel implements SmallVideoListContract.SmallVideoListModel {

    /**
     * Held as the concrete presenter class; it is the only way results leave this model.
     */
    private SmallVideoListPresenter mPresenter;

    public SmallVideoListModel(SmallVideoListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getVideoList(String newsId) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/news/recNewsDetail")
                .addParams("newsId", newsId)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonCatchSmall>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only failures of calls that were not cancelled reach the presenter as a
                        // network error.
                        if (!call.isCanceled()) {
                            mPresenter.setError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCatchSmall response, int id) {
                        // Only code 200 with non-null data and at least one related item yields a
                        // list. Everything else, such as code 200 with an empty relatedNews or
                        // code 500, gives the same no-more-videos error, so the view cannot tell
                        // an empty result from a server failure.
                        if (response.getCode() == 200 && response.getData() != null
                                && response.getData().getRelatedNews() != null && response.getData().getRelatedNews().size() > 0) {
                            mPresenter.setVideoList(response.getData().getRelatedNews());
                        } else {
                            mPresenter.setError("暂无更多视频");
                        }
                    }
                });
    }

    @Override
    public void count(String id) {
        // Fire and forget: both callbacks are empty, so neither the presenter nor the view ever
        // sees whether the click report succeeded or failed.
        OkHttpUtils.get()
                .url("http://recnews.newsapp.example/NewsControl/recommendNews/onClick")
                .addParams("siteId", "56")
                .addParams("newsId", id)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
