/*
 * Fetches three kinds of ranking lists with HTTP GET and reports each outcome to the presenter
 * that created it. Every request sends a fixed siteId, and the institution request also sends its
 * type. GenericsCallback with JsonGenericsSerializator parses the reply into a typed wrapper. All
 * three callbacks map codes the same way: 200 passes the data payload to the matching presenter
 * setter, 202 sends an empty-content message, and any other code or a failed request sends a
 * generic failure message. Each call returns at once, and results arrive later through the
 * callback.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeRankIns;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeRankOrg;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeRankVol;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeNewRankModel implements PracticeNewRankContract.PracticeNewRankModel {

    /**
     * The presenter builds this model in its own constructor and passes itself in, so every
     * callback result flows back through it.
     */
    private PracticeNewRankPresenter mPresenter;

    PracticeNewRankModel(PracticeNewRankPresenter presenter) {

        mPresenter = presenter;

    }

    @Override
    public void getInsData(int type) {

        String publicUrl = "http://api.example/rank/insRankList";

        // type is sent as text, so getInsData(3) adds the query parameter type=3 beside siteId.
        OkHttpUtils.get()
                .url(publicUrl)
                .addParams("siteId", "56")
                .addParams("type", type + "")
                .build()
                .execute(new GenericsCallback<JsonPracticeRankIns>(new JsonGenericsSerializator()) {


                    // A failed request gets the same message as an unexpected response code, so
                    // the view cannot tell the two apart.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeRankIns response, int id) {
                        // 202 counts as an empty result, not a failure, and gets its own message;
                        // only 200 delivers data.
                        if (response.getCode() == 200) {
                            mPresenter.setInsData(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！");
                        }

                    }
                });

    }

    @Override
    public void getOrgData() {

        String publicUrl = "http://api.example/rank/orgRankList";

        // Same request and code mapping as getInsData, but it sends only siteId and no type.
        OkHttpUtils.get()
                .url(publicUrl)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonPracticeRankOrg>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeRankOrg response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setOrgData(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！");
                        }

                    }
                });

    }

    @Override
    public void getVolData() {
        String publicUrl = "http://api.example/rank/volRankList";

        OkHttpUtils.get()
                .url(publicUrl)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonPracticeRankVol>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeRankVol response, int id) {
                        // Same code mapping as the other two lists: 200 hands the volunteer
                        // payload on, and 202 or anything else becomes an error message.
                        if (response.getCode() == 200) {
                            mPresenter.setVolData(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！");
                        }

                    }
                });
    }

}
