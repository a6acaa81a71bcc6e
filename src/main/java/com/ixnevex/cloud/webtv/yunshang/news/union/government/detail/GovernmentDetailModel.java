/*
 * Each public method sends one GET request with site and section parameters and reports the
 * outcome straight to the view it was built with, with no presenter in between. The four requests
 * don't depend on each other, so their callbacks can arrive in any order, and each updates only
 * its own part of the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Section detail requests. Middle: the section's sub-sections; top: the banner news of those
 * sub-sections; bottom: their news grouped per sub-section; and the section's meeting room.
 */
public class GovernmentDetailModel implements GovernmentDetailContract.GovernmentDetailModel {
    /**
     * This is the only output path; every callback calls this view directly.
     */
    private GovernmentDetailContract.GovernmentDetailView mView;

    public GovernmentDetailModel(GovernmentDetailContract.GovernmentDetailView view) {
        this.mView = view;
    }

    @Override
    public void getMiddle(String id) {
        // Uses the same endpoint as the special list model, but with type 1; the section id goes
        // in the setions parameter.
        OkHttpUtils.get().url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", id)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Cancelled calls are ignored here and in every callback below, so only
                        // live failures show the network error.
                        if (!call.isCanceled()) {
                            mView.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int i) {
                        // Code 200 with at least one item shows the sub-sections. Code 200 with
                        // null or empty data, or code 202 even with items, shows the empty state.
                        // Any other code, such as 500, shows the parse error.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setMiddle(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.setEmpty("暂无任何内容！");
                        } else {
                            mView.setError("解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getTop(String sections) {
        // The sections string is sent as given; the model neither builds nor checks it.
        OkHttpUtils.get().url("http://conf.example/App_Config/app/sectionsTop")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (!call.isCanceled()) {
                            mView.setTopError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int i) {
                        // Top has one failure path: 202, an empty list and an unknown code all
                        // give the same no-headline message, so the view cannot tell them apart.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setTop(response.getData());
                        } else {
                            mView.setTopError("暂无头条新闻");
                        }
                    }
                });
    }

    @Override
    public void getBottom(String sections) {
        OkHttpUtils.get().url("http://conf.example/App_Config/app/sectionsNews")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<UnionRecBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (!call.isCanceled()) {
                            // Network failures use code 1, the same as a parse failure below, so
                            // only the message tells them apart.
                            mView.setBottomError(1, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<UnionRecBean>> response, int i) {
                        // Same split as getMiddle, with 2 for empty and 1 for any other code.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setBottom(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.setBottomError(2, "暂无任何内容！");
                        } else {
                            mView.setBottomError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getMeetingRoom(String id) {
        // Unlike the other three requests, this one sends no tagName and passes the id as
        // sectionId.
        OkHttpUtils.get().url("http://conf.example/App_Config/meeting/getMeetingRoom")
                .addParams("siteId", "56")
                .addParams("sectionId", id)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean<MeetingRoomBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (!call.isCanceled()) {
                            mView.getMeetingError();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<MeetingRoomBean> response, int i) {
                        // Any non-null room counts as success, with no check of its contents.
                        // Every failure, network or otherwise, calls getMeetingError without a
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.getMeetingSuccess(response.getData());
                        } else {
                            mView.getMeetingError();
                        }
                    }
                });
    }
}
