/*
 * Fetches one rank list for an institution and rank type with a single GET request and reports the
 * outcome to the presenter. Response code 200 passes the data on, and 202 becomes an empty-content
 * message. Any other code, or a transport error, becomes a retry message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeRank;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeRankModel implements PracticeRankContract.PracticeRankModel {

    /**
     * Receives every result of getData; set once by the constructor.
     */
    private PracticeRankPresenter mPresenter;

    PracticeRankModel(PracticeRankPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(String instId, int type) {
        // The type goes out as its decimal string and siteId is fixed, so only instId and type
        // vary between calls.
        OkHttpUtils
                .get()
                .url("http://rank-api.example/rank/rankList")
                .addParams("insId", instId)
                .addParams("siteId", "56")
                .addParams("type", "" + type)
                .build()
                .execute(new GenericsCallback<JsonPracticeRank>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeRank response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setData(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！");
                        }
                    }
                });
    }

}
