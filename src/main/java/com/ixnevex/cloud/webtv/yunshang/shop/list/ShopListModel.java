/*
 * Fetches one page of shops for a type with a POST to the shop-list-by-type endpoint and hands the
 * outcome to the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.list;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopListModel implements ShopListContract.ShopListModel {

    private ShopListPresenter mPresenter;

    public ShopListModel(ShopListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(int typeId, int page) {
        // All parameters are sent as strings; siteId is fixed, while type and page come from the
        // caller.
        OkHttpUtils.post()
                .url(Url.SHOP_SHOP_LIST_BY_TYPE)
                .addParams("siteId", "56")
                .addParams("type", typeId+"")
                .addParams("page", page+"")
                .build()
                .execute(new GenericsCallback<JsonShopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败！");
                    }

                    // Only code 200 counts as success, and its data, possibly null or empty, goes
                    // to setList. Any other code, like a transport error, sends the same failure
                    // message to setError.
                    @Override
                    public void onResponse(JsonShopList response, int id) {
                        if (response.getCode() == 200){
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("获取列表失败！");
                        }
                    }
                });
    }
}
