/*
 * Fetches a page of scoop list items for a user, a brokeId cursor and a plate ID, and maps every
 * outcome to either setData or a numbered setError on the presenter. A brokeId of "0" marks the
 * first page. First-page failures get even codes (0, 2, 4), and load-more failures get odd ones
 * (1, 3, 5), which the presenter routes to different view calls.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ScoopTopicModel implements ScoopTopicContract.ScoopTopicModel {

    private ScoopTopicPresenter mPresenter;

    public ScoopTopicModel(ScoopTopicPresenter presenter) {
        mPresenter = presenter;
    }

    //获取栏目下信息列表
    @Override
    public void getData(final String userName, final String brokeId, String plateId) {


        // The request is tagged with the shared context from ContextUtilts so requests can be
        // cancelled by that tag; siteId is fixed at 56.
        OkHttpUtils.get().url("http://api.example/broke/list").addParams("userName", userName).addParams("brokeId", brokeId).addParams("plateId", plateId).addParams("siteId", "56").tag(ContextUtilts.getInstance().getmContext()).build().execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call reports nothing; other failures give code 0 on the first page
                // and 1 when loading more.
                if (!call.isCanceled()) {
                    if ("0".equals(brokeId)) {
                        mPresenter.setError(0, "网络异常，加载失败！");
                    } else {
                        mPresenter.setError(1, "网络异常，加载失败！");
                    }

                }
            }

            @Override
            public void onResponse(JsonScoopList response, int id) {
                // A 200 reply with a non-empty list delivers data, with isLoadMore true unless
                // brokeId is "0". A 200 reply with a null or empty list is handled like 202: code
                // 2 on the first page, or 3 ("no more") afterwards.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        if ("0".equals(brokeId)) {
                            mPresenter.setData(response.getData(), false);
                        } else {
                            mPresenter.setData(response.getData(), true);
                        }
                    } else {
                        if ("0".equals(brokeId)) {
                            mPresenter.setError(2, "暂无任何相关内容！");
                        } else {
                            mPresenter.setError(3, "no more");
                        }
                    }

                } else if (response.getCode() == 202) {
                    if ("0".equals(brokeId)) {
                        mPresenter.setError(2, "暂无任何相关内容！");
                    } else {
                        mPresenter.setError(3, "no more");
                    }

                } else {
                    // Any other reply code gives 4 on the first page and 5 when loading more; for
                    // example, brokeId "12" with code 500 yields setError(5, ...).
                    if ("0".equals(brokeId)) {
                        mPresenter.setError(4, "解析出错，加载失败！");
                    } else {
                        mPresenter.setError(5, "解析出错，加载失败！");
                    }
                }
            }
        });
    }
}
