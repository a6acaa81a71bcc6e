/*
 * Fetches the user's attention list from a remote endpoint and turns each outcome into a presenter
 * call. The request carries the stored user name, a paging key and a fixed site id. A paging key
 * of "0" means a first load or refresh, and any other value means loading more. Non-empty
 * successful pages go to setData with a load-more flag, and every other outcome becomes a numbered
 * setError code that the presenter maps to a view state.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopMyAttentionModel implements ScoopMyAttentionContract.ScoopMyAttentionModel {
    private ScoopMyAttentionPresenter mPresenter;

    public ScoopMyAttentionModel(ScoopMyAttentionPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getAttention(final String brokeId) {
        // The user name is read from app-wide config on each call rather than held by the model.
        final String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils
                .get()
                .url("http://api.example/broke/attentionList")
                .addParams("username", userName)
                .addParams("brokeId", brokeId)
                .addParams("siteId", "56")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonScoopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls produce no error code, so the view is left as it was.
                        if (!call.isCanceled()) {
                            // Codes are even for a refresh (brokeId "0") and odd for load-more. A
                            // network failure on refresh gives 0, and on a later page it gives 1.
                            if (brokeId.equals("0")) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonScoopList response, int id) {
                        // A 200 with rows delivers them, and a 200 with null or empty data is
                        // treated like 202. Example: brokeId "0" with three rows gives
                        // setData(rows, false), while brokeId "12" with no rows gives setError(3,
                        // "no more").
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                if ("0".equals(brokeId)) {
                                    mPresenter.setData(response.getData(), false);
                                } else {
                                    mPresenter.setData(response.getData(), true);
                                }
                            } else {
                                if ("0".equals(brokeId)) {
                                    mPresenter.setError(2, "您还没有关注任何内容！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            if ("0".equals(brokeId)) {
                                mPresenter.setError(2, "您还没有关注任何内容！");
                            } else {
                                mPresenter.setError(3, "no more");
                            }
                        } else {
                            // Any other server code is reported as a parse failure, 4 on refresh
                            // and 5 on load-more.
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
