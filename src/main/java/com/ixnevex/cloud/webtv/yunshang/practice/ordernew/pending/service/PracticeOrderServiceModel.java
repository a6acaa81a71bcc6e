/*
 * Fetches the order list over HTTP with OkHttpUtils and parses the JSON body into
 * JsonPracticeLoveList through a generic callback. Results go to the presenter that created this
 * model and passed itself in.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveList;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class PracticeOrderServiceModel implements PracticeOrderServiceContract.PracticeOrderServiceModel {
    private PracticeOrderServicePresenter mPresenter;

    PracticeOrderServiceModel(PracticeOrderServicePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(String volId, String sort) {
        // Every outcome ends in exactly one presenter call, either setList or setError. volId and
        // sort are sent as the volId and sort query parameters.
        OkHttpUtils.get().url("http://api.example/order/incompleteOrder").addParams("volId", volId).addParams("sort", sort).build().execute(new GenericsCallback<JsonPracticeLoveList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                mPresenter.setError("请求失败，请重新获取！");
            }

            @Override
            public void onResponse(JsonPracticeLoveList response, int i) {
                // Code 200 with at least one item delivers the list. Code 200 with null or empty
                // data, or code 202, reports the same no-content message, which the fragment shows
                // with the empty image. Any other code reports a request error. Transport failures
                // land in onError instead.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setList((List) response.getData());
                    } else {
                        mPresenter.setError("暂无任何内容！");
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何内容！");
                } else {
                    mPresenter.setError("请求出错，请重新获取！");
                }
            }
        });
    }
}
