/*
 * Fetches the full list of volunteer level tiers in one request and reports either the list or a
 * message to the presenter. The method returns at once, and the outcome arrives later in the
 * OkHttp callback.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.level;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLevel;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeLevelModel implements PracticeLevelContract.PracticeLevelModel {
    private PracticeLevelPresenter mPresenter;

    PracticeLevelModel(PracticeLevelPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getLevel() {
        OkHttpUtils.get()
                .url("http://civilizedapi.example/vol/volLevel")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonPracticeLevel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeLevel response, int id) {
                        // A code 200 with a null list falls to the final branch and reports the
                        // generic failure. Code 202 gets the no-content message, which the view's
                        // setError recognises and shows as empty content rather than as an error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setLevel(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取失败，请重新尝试！");
                        }
                    }
                });
    }
}
