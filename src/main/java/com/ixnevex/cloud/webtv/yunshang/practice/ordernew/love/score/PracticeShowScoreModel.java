/*
 * Fetches one page of score records over HTTP and reports the outcome to the presenter as either
 * data or an error message. Each outcome is flagged as a load-more whenever page is not 1.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeShowScore;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeShowScoreModel implements PracticeShowScoreContract.PracticeShowScoreModel {
    private PracticeShowScorePresenter mPresenter;

    public PracticeShowScoreModel(PracticeShowScorePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(String phone, final int page) {
        OkHttpUtils.get()
                .url("https://score-api.example/score/scorePublicity")
                .addParams("phone", phone)
                .addParams("siteId", "56")
                .addParams("page", page + "")
                .build().execute(new GenericsCallback<JsonPracticeShowScore>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mPresenter.setError("请求失败，请重新获取！", page != 1);
            }

            @Override
            public void onResponse(JsonPracticeShowScore response, int i) {
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setData(response.getData(), page == 1 ? false : true);
                    } else {
                        mPresenter.setError("暂无任何内容！", page == 1 ? false : true);
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何内容！", page == 1 ? false : true);
                } else {
                    mPresenter.setError("请求出错，请重新获取！", page == 1 ? false : true);
                }
            }
        });
    }
}
