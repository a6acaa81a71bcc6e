/*
 * Fetches the shop item tags with an asynchronous HTTP GET and turns the reply into one presenter
 * call: setTagList on code 200, setError otherwise. The code 202 message contains "暂无", which the
 * activity uses to show an empty-content image rather than an error image. Request failures and
 * any other code produce generic failure messages.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeShopTag;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeScoreShopListModel implements PracticeScoreShopListContract.PracticeScoreShopListModel {

    private PracticeScoreShopListPresenter mPresenter;

    public PracticeScoreShopListModel(PracticeScoreShopListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getTagList() {
        OkHttpUtils
                .get()
                .url("http://shop-api.example/shop/itemTypeList")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonPracticeShopTag>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request or failed parse both end here, with the generic failure
                        // message.
                        mPresenter.setError("请求失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeShopTag response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setTagList(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("请求出错，请稍后再试！");
                        }
                    }
                });
    }
}
