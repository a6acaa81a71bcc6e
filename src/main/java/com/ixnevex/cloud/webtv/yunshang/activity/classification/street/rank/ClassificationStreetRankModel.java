/*
 * Loads one page of the community ranking from the street-service API and reports the result to
 * the presenter. It uses the same endpoint as the street detail list, but sends only siteId, key
 * and page, with no street or resident filter. The reply arrives asynchronously, after getList has
 * returned.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationCommunity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ClassificationStreetRankModel implements ClassificationStreetRankContract.ClassificationStreetRankModel {

    private ClassificationStreetRankPresenter mPresenter;

    public ClassificationStreetRankModel(ClassificationStreetRankPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String keyword, int page) {
        OkHttpUtils.get().url("http://actapi.street-service.example/street/communityList")
                .addParams("siteId", "56")
                .addParams("key", keyword)
                .addParams("page", page + "")
                .build().execute(new GenericsCallback<JsonClassificationCommunity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败，请重新尝试！");
            }

            @Override
            public void onResponse(JsonClassificationCommunity jsonClassificationCommunity, int id) {
                if (jsonClassificationCommunity.getCode() == 200) {
                    if (jsonClassificationCommunity.getData() != null && jsonClassificationCommunity.getData().size() > 0) {
                        mPresenter.setList(jsonClassificationCommunity.getData());
                    } else {
                        mPresenter.setError("暂无任何社区信息！");
                    }
                } else if (jsonClassificationCommunity.getCode() == 202) {
                    mPresenter.setError("暂无任何社区信息！");
                } else {
                    mPresenter.setError("获取失败，请重新尝试！");
                }
            }
        });
    }

}
