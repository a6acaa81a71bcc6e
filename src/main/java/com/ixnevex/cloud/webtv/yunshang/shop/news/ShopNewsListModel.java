/*
 * Fetches one page of shop news over HTTP and hands the outcome to the presenter. Results arrive
 * asynchronously through the callback, not through the return value.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.news;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopDetailNews;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopNewsListModel implements ShopNewsListContract.ShopNewsListModel {

    private ShopNewsListPresenter mPresenter;


    public ShopNewsListModel(ShopNewsListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(int page) {
        // Sends a POST with a fixed siteId and the page number as form parameters. The response
        // JSON is parsed into JsonShopDetailNews.
        OkHttpUtils.post()
                .url(Url.SHOP_NEWS_LIST)
                .addParams("siteId", "56")
                .addParams("page", "" + page)
                .build()
                .execute(new GenericsCallback<JsonShopDetailNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures and non-200 codes produce the same message. That
                        // message lacks the empty marker, so the view treats it as a real error.
                        mPresenter.setError("获取列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopDetailNews response, int id) {
                        if (response.getCode() == 200) {
                            // The data list may be null or empty. The presenter turns both into
                            // the empty case.
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("获取列表失败！");
                        }
                    }
                });
    }
}
