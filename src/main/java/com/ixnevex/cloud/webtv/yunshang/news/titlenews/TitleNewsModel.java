/*
 * Records one view of a news item by sending a GET to a count endpoint with the news id, the
 * channel's site name and a fixed site id. The reply is parsed as JsonString, and its outcome is
 * only logged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TitleNewsModel implements TitleNewsContract.TitleNewsModel {

    private TitleNewsPresenter mPresenter;

    public TitleNewsModel(TitleNewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void count(String id) {
        // The request is tagged with the context held by ContextUtilts. It runs asynchronously,
        // and its result never reaches the caller.
        OkHttpUtils.get().url("http://conf.example/App_Config/news/NewsCount")
                .addParams("newsId", id)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(56))
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                call.isCanceled();
            }

            @Override
            public void onResponse(JsonString response, int id) {
                // Success is judged by the code field in the JSON body, not by the HTTP status.
                if (response.getCode() == 200) {
                    Log.i("count", "count success");
                } else {
                    Log.i("count", "count error");
                }
            }

        });
    }
}
