/*
 * Performs the assessment tab's two network calls with OkHttpUtils and reports each outcome to the
 * presenter. getList fetches one page of the user's orders with fixed site and status parameters,
 * and assess posts one order's rating and comment. GenericsCallback parses each JSON response into
 * the given type. Every outcome, including transport failures, ends in one presenter call.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.assess;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeOrderAssessModel implements PracticeOrderAssessContract.PracticeOrderAssessModel {
    private PracticeOrderAssessPresenter mPresenter;

    PracticeOrderAssessModel(PracticeOrderAssessPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(String username, final String page) {
        OkHttpUtils.get()
                .url("http://api.service.example/order/userOrderList")
                .addParams("siteId", "56")
                .addParams("phone", username)
                .addParams("status", "5")
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeLoveList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isLoadMore is derived from the page string: "1" means a fresh load and
                        // anything else an appended page, so a failure on page "2" yields setError
                        // with true.
                        mPresenter.setError("请求失败，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeLoveList response, int id) {
                        // Code 200 with rows goes to setList. Code 200 with a null or empty list,
                        // and code 202, both report the empty-content message. Any other code
                        // reports a request error.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何内容！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！", !page.equals("1"));
                        } else {
                            mPresenter.setError("请求出错，请重新获取！", !page.equals("1"));
                        }

                    }
                });
    }

    @Override
    public void assess(String id, String evaluate, String status) {
        OkHttpUtils.post()
                .url("http://api.service.example/order/evaluate")
                .addParams("orderId", id)
                .addParams("evaluate", evaluate)
                .addParams("evaluateStatus", status)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.assessError("评价失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 counts as success, which makes the fragment reload page 1;
                        // any other code, or a transport error, just shows a toast.
                        if (response.getCode() == 200) {
                            mPresenter.assessSuccess("评价成功！");
                        } else {
                            mPresenter.assessError("评价出错，请稍后再试！");
                        }
                    }
                });
    }
}
