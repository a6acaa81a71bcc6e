/*
 * Fetches one page of reward exchange records with an HTTP GET and turns the outcome into a
 * presenter callback. Each branch ends in one setList or setError call. The isLoadMore flag comes
 * from the page number alone: page 1 is a fresh load and any other page is a load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeReward;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeRewardModel implements PracticeRewardContract.PracticeRewardModel {

    private PracticeRewardPresenter mPresenter;

    public PracticeRewardModel(PracticeRewardPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(final int page) {
        // The site id is fixed, so only the page parameter varies between calls.
        OkHttpUtils.get()
                .url("http://api.example/shop/excListBySite")
                .addParams("siteId", "56")
                .addParams("page", page + "")
                .build()
                .execute(new GenericsCallback<JsonPracticeReward>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(JsonPracticeReward response, int id) {
                        // Code 200 with rows goes to setList. Code 200 with null or empty data,
                        // and code 202, both give the same no-content message, which the fragment
                        // recognises by its text. Any other code gives a generic request error.
                        // For example, page 3 returning an empty list gives setError with the
                        // no-content message and true.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), page == 1 ? false : true);
                            } else {
                                mPresenter.setError("暂无任何内容！", page == 1 ? false : true);
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！", page == 1 ? false : true);
                        } else {
                            mPresenter.setError("请求出错，请重新获取！", page == 1 ? false : true);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request lands here, again taking isLoadMore from the page
                        // number.
                        mPresenter.setError("请求失败，请重新获取！", page == 1 ? false : true);
                    }

                });
    }

}
