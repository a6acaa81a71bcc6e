/*
 * Sends the section's sub-section request with type 0 and turns the reply into a call on the
 * presenter: data goes through setDatas, and failures go through setError with an int type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the special topics (sub-sections) of a section and maps each outcome to a presenter error type: 0
 * network, 1 parse, 2 empty.
 */
public class SpecialListModel implements SpecialListContract.SpecialModel {
    /**
     * Held as the concrete presenter, which is the only receiver of results.
     */
    private SpecialListPresenter mPresenter;

    public SpecialListModel(SpecialListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(String sectionId) {
        // The tag is the app context, so calls can be cancelled by that tag.
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "0")
                .addParams("setions", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so the view keeps its current state.
                        if (!call.isCanceled()) {
                            // Type 0 must match the network case of SpecialListPresenter.setError;
                            // a changed number would show the wrong state or none at all.
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion back, int id) {
                        // 200 with a non-empty list shows data. 200 with no data, or 202, shows
                        // the empty state. Any other code counts as a parse failure.
                        if (back.getCode() == 200) {
                            // For example, code 200 with three items calls setDatas, but code 202
                            // with three items still takes the empty branch, because only the 200
                            // branch checks the list.
                            if (back.getData() != null && back.getData().size() > 0) {
                                mPresenter.setDatas(back.getData());
                            } else {
                                // A null list and an empty list are treated the same.
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (back.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            // For example, code 500 gives type 1, which the presenter turns into
                            // the view's plain error state.
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
