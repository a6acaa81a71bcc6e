/*
 * Fetches the street list and the activity detail over HTTP and reports each result to the
 * presenter given at construction. Both requests are asynchronous, and every outcome ends in
 * exactly one presenter call. The list request ends in setList or setError. The detail request
 * ends in actResult, which receives null for any failure.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationAct;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationStreet;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ClassificationMainModel implements ClassificationMainContract.ClassificationMainModel {

    private ClassificationMainPresenter mPresenter;

    public ClassificationMainModel(ClassificationMainPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList() {
        // The street list is always requested for site 56.
        OkHttpUtils.get().url("http://actapi.example/street/list")
                .addParams("siteId", "56")
                .build().execute(new GenericsCallback<JsonClassificationStreet>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败，请重新尝试！");
            }

            @Override
            public void onResponse(JsonClassificationStreet response, int id) {
                // Code 200 with streets goes to setList. Code 200 with no streets and code 202
                // both report that there is no street information. Any other code, like a network
                // error, reports a retryable failure.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setList(response.getData());
                    } else {
                        mPresenter.setError("暂无任何街道信息！");
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何街道信息！");
                } else {
                    mPresenter.setError("获取失败，请重新尝试！");
                }
            }
        });
    }

    @Override
    public void getActDetail(String phone, int actId) {
        // The request is tagged with the app's stored context, so it can be cancelled by that tag.
        OkHttpUtils.get().url("http://actapi.example/dAct/detail")
                .addParams("phone", phone)
                .addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonClassificationAct>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.actResult(null);
            }

            @Override
            public void onResponse(JsonClassificationAct response, int id) {
                if (response.getCode() == 200) {
                    // On code 200 the data object must be present, because its activity list is
                    // read without a null check; a missing or empty list gives actResult(null).
                    if (response.getData().getActList() != null && response.getData().getActList().size() > 0) {
                        mPresenter.actResult(response.getData());
                    } else {
                        mPresenter.actResult(null);
                    }
                } else {
                    mPresenter.actResult(null);
                }
            }
        });
    }

}
