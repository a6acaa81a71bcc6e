/*
 * Sends two independent GET requests and reports each result straight to the view, with no
 * presenter step. Both requests share the view's setError, setEmpty and setNetError, so a failure
 * state does not show which of the two calls failed.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSpecialDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * A topic's sub-sections, then the news of those sub-sections grouped per sub-section.
 */
public class SpecialDetailModel implements SpecialDetailContract.SpecialDetailModel {
    /**
     * This is the only output of this model; every callback calls it directly.
     */
    private SpecialDetailContract.SpecialDetailView mView;

    public SpecialDetailModel(SpecialDetailContract.SpecialDetailView view) {
        this.mView = view;
    }

    @Override
    public void getSecitons(String sectionId) {
        // The request is the same as the government detail's middle request: type 1, with the id
        // in setions.
        OkHttpUtils.get().url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are skipped, so only a live failure replaces the view's
                        // state with the network error.
                        if (!call.isCanceled()) {
                            mView.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // Only code 200 with at least one item calls setSection. Code 200 with no
                        // items, or 202 with any data, shows the empty state; code 500, for
                        // example, shows the parse error.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setSection(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.setEmpty("暂无任何内容！");
                        } else {
                            mView.setError("解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getDatas(String sections) {
        // The sections string is sent unchanged in the sections parameter; nothing here checks or
        // splits it.
        OkHttpUtils.get().url("http://conf.example/App_Config/app/topicNews")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonSpecialDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSpecialDetail response, int id) {
                        // Same split as getSecitons: 200 with items gives setDatas, 200 with none
                        // or 202 gives the empty state, and any other code gives the parse error.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setDatas(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.setEmpty("暂无任何内容！");
                        } else {
                            mView.setError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
