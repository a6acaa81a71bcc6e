/*
 * Fetches the scoop topic list and pages of scoop items over HTTP with OkHttpUtils and reports
 * each outcome to ScoopHomePresenter as data or as a numeric error code. Both requests send siteId
 * 56, and their JSON is parsed into JsonScoopTopic or JsonScoopList in callbacks that run
 * asynchronously. A 200 response with items delivers data; a 200 response with no items, or a 202
 * response, is treated as empty; any other code is a failure. The presenter turns these codes into
 * view calls, so its switch statements must stay in step with the codes chosen here.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopTopic;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ScoopHomeModel implements ScoopHomeContract.ScoopHomeModel {

    private ScoopHomePresenter mPresenter;

    public ScoopHomeModel(ScoopHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTopic(final boolean isFirst) {
        OkHttpUtils.get().url("http://news-api.example/plate/list").addParams("siteId", "56").build().execute(new GenericsCallback<JsonScoopTopic>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // isFirst chooses code 0, which the presenter shows as a network error state, or
                // code 1, which it shows as a message only.
                if (isFirst) {
                    mPresenter.setError(0, "网络异常，加载失败！");
                } else {
                    mPresenter.setError(1, "网络异常，加载失败！");
                }
            }

            @Override
            public void onResponse(JsonScoopTopic response, int id) {
                // Codes 2 and 3 both become empty states in the presenter; code 4 (first load)
                // becomes an error state and code 5 (later load) becomes a message.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setTopic(response.getData());
                    } else {
                        mPresenter.setError(2, "暂无任何内容！");
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError(3, "暂无任何内容话题！");
                } else if (isFirst) {
                    mPresenter.setError(4, "解析出错，加载失败！");
                } else {
                    mPresenter.setError(5, "解析出错，加载失败！");
                }
            }
        });
    }

    @Override
    public void getDatas(String userName, String plateId, String brokeId) {
        // The brokeId "0" marks the first page; any other value is a request for more, so, for
        // example, "0" with an empty result yields code 3 rather than 2.
        final boolean isMore = !"0".equals(brokeId);
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", userName);
        // "-1" means no plate filter
        if (!"-1".equals(plateId)) {
            params.put("plateId", plateId);
        }
        params.put("brokeId", brokeId);
        params.put("siteId", "56");
        OkHttpUtils.get().url("http://news-api.example/broke/list").params(params).build().execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Codes 0 and 1 both end in showDataMessage in the presenter, so the isMore split
                // makes no difference to what the view does.
                if (isMore) {
                    mPresenter.setDataError(0, "网络异常，加载失败！");
                } else {
                    mPresenter.setDataError(1, "网络异常，加载失败！");
                }
            }

            @Override
            public void onResponse(JsonScoopList response, int id) {
                // An empty 200 response and a 202 response lead to the same result: code 2 ("no
                // more") when loading more, code 3 on the first page.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setDatas(response.getData(), isMore);
                    } else {
                        if (isMore) {
                            mPresenter.setDataError(2, "no more");
                        } else {
                            mPresenter.setDataError(3, "暂无任何相关内容！");
                        }
                    }
                } else if (response.getCode() == 202) {
                    if (isMore) {
                        mPresenter.setDataError(2, "no more");
                    } else {
                        mPresenter.setDataError(3, "暂无任何相关内容！");
                    }
                } else if (isMore) {
                    mPresenter.setDataError(4, "加载失败！");
                } else {
                    mPresenter.setDataError(5, "加载失败！");
                }
            }
        });
    }

}
