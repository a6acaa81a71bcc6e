/*
 * Posts a gift list request for one page and range with OkHttpUtils and reports the result to the
 * presenter. A 200 code in the body hands back the data. A network error or any other code sends a
 * fixed failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopGiftList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopGiftListModel implements ShopGiftListContract.ShopGiftListModel {

    /**
     * Results go back through this presenter, which forwards them to the view.
     */
    private ShopGiftListPresenter mPresenter;

    public ShopGiftListModel(ShopGiftListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(int page, int range) {
        // Besides page and range, the request sends a constant siteId and identifies the user by
        // the app's stored userName value, cast to String.
        OkHttpUtils
                .post()
                .url(Url.SHOP_GIFT_LIST)
                .addParams("page", page + "")
                .addParams("range", range + "")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonShopGiftList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopGiftList response, int id) {
                        // The code field in the parsed body decides success. The data may still be
                        // null or empty; the presenter handles that case.
                        if (response.getCode() == 200) {
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("获取列表失败！");
                        }
                    }
                });
    }
}
