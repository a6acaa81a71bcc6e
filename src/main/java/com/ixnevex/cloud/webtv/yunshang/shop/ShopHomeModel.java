/*
 * Fetches the five data sets of the shop home screen with asynchronous POST requests and hands
 * each result to the presenter this model was built with. Each get method posts to its own Url
 * constant with a fixed siteId of "56". The purchase request also sends the stored user name as
 * phoneNum. Each response is parsed into a JSON wrapper, and a body code of 200 forwards its data
 * to the matching presenter setter. Failed ad and type fetches go to setError with a message,
 * while failed message, purchase and settled-shop fetches pass null to their own setter instead.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopAdvSpace;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopMessage;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopRushList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopType;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopHomeModel implements ShopHomeContract.ShopHomeModel {

    /**
     * Receives every result. It is set once in the constructor and never replaced, so all
     * callbacks report to the same presenter.
     */
    private ShopHomePresenter mPresenter;

    public ShopHomeModel(ShopHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getAdvList() {
        // onError and a non-200 body code both end in the same error text, so the receiver cannot
        // tell a failed request from a rejected one.
        OkHttpUtils
                .post()
                .url(Url.SHOP_HOME_ADV)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonShopAdvSpace>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取广告列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopAdvSpace response, int id) {
                        // Only a body code of exactly 200 counts as success; any other value, for
                        // example 500, takes the error branch.
                        if (response.getCode() == 200) {
                            mPresenter.setAdvList(response.getData());
                        } else {
                            mPresenter.setError("获取广告列表失败！");
                        }
                    }
                });
    }

    @Override
    public void getShopTypeList() {
        OkHttpUtils
                .post()
                .url(Url.SHOP_HOME_TYPE)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonShopType>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取类型列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopType response, int id) {
                        // Same success rule as the ad list: only code 200 forwards data, and
                        // anything else reports the type-list error text.
                        if (response.getCode() == 200) {
                            mPresenter.setShopTypeList(response.getData());
                        } else {
                            mPresenter.setError("获取类型列表失败！");
                        }
                    }
                });
    }

    @Override
    public void getMessage() {
        OkHttpUtils
                .post()
                .url(Url.SHOP_HOME_MESSAGE)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonShopMessage>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This failure reports nothing through setError. The presenter gets a null
                        // list, so the receiver must treat null as "no messages".
                        mPresenter.setMessage(null);
                    }

                    @Override
                    public void onResponse(JsonShopMessage response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setMessage(response.getData());
                        } else {
                            mPresenter.setMessage(null);
                        }
                    }
                });
    }

    @Override
    public void getPurchase() {
        OkHttpUtils
                .post()
                .url(Url.SHOP_HOME_PURCHASE)
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonShopRushList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setPurchase(null);
                    }

                    @Override
                    public void onResponse(JsonShopRushList response, int id) {
                        // A non-200 code is reported the same way as a failed request: both pass
                        // null to setPurchase.
                        if (response.getCode() == 200) {
                            mPresenter.setPurchase(response.getData());
                        } else {
                            mPresenter.setPurchase(null);
                        }
                    }
                });
    }

    @Override
    public void getSettledShop() {
        OkHttpUtils
                .post()
                .url(Url.SHOP_HOME_SETTLED_SHOP)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonShopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with messages and purchases, failure is signalled only by a null
                        // list, never by an error message.
                        mPresenter.setSettledShop(null);
                    }

                    @Override
                    public void onResponse(JsonShopList response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setSettledShop(response.getData());
                        } else {
                            mPresenter.setSettledShop(null);
                        }
                    }
                });
    }
}
