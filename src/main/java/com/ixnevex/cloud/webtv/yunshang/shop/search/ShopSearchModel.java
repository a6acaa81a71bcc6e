/*
 * Sends the search as a POST form with the site id, keyword and page number, and turns the reply
 * into presenter calls. A parsed reply with code 200 passes its data list on, while any other code
 * or any request or parsing failure reports the same failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.search;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopSearchModel implements ShopSearchContract.ShopSearchModel {

    private ShopSearchPresenter mPresenter;

    public ShopSearchModel(ShopSearchPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void doSearch(String keyword, int page) {
        OkHttpUtils
                .post()
                .url(Url.SHOP_SEARCH)
                .addParams("siteId", "56")
                .addParams("keyword", keyword)
                .addParams("page", page + "")
                .build()
                .execute(new GenericsCallback<JsonShopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("搜索失败！");
                    }

                    @Override
                    public void onResponse(JsonShopList response, int id) {
                        if (response.getCode() == 200) {
                            // The presenter later turns an empty list into null.
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("搜索失败！");
                        }

                    }

                });

    }
}
