/*
 * Fetches one page of rush-purchase gifts by HTTP POST, either for a shop or for the whole site,
 * and reports the outcome to the presenter given in the constructor. Both requests send the page,
 * a fixed siteId and the phone number stored in app config under "userName"; the shop request adds
 * shopId. A response with code 200 passes its data list on, which may be null. Any other code, and
 * any request error, produce the same failure message through setError.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopRushList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopRushPurchaseModel implements ShopRushPurchaseContract.ShopRushPurchaseModel {

    /**
     * Receives every result. The get calls return at once, and results arrive later through this
     * presenter.
     */
    private ShopRushPurchasePresenter mPresenter;

    public ShopRushPurchaseModel(ShopRushPurchasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getListByShop(int shopId, int page) {
        OkHttpUtils
                .post()
                .url(Url.SHOP_RUSH_PURCHASE_SHOP_LIST)
                .addParams("shopId", shopId + "")
                .addParams("page", page + "")
                .addParams("siteId", "56")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .build()
                .execute(new GenericsCallback<JsonShopRushList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport and parse failures share the message used for non-200 codes,
                        // so the view cannot tell them apart.
                        mPresenter.setError("获取抢购列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopRushList response, int id) {
                        // Only code 200 counts as success. The data is passed on as is, and the
                        // view treats a null list as empty content.
                        if (response.getCode() == 200) {
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("获取抢购列表失败！");
                        }
                    }
                });
    }

    @Override
    public void getListBySite(int pag) {
        OkHttpUtils
                .post()
                .url(Url.SHOP_RUSH_PURCHASE_SITE_LIST)
                .addParams("page", pag + "")
                .addParams("siteId", "56")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .build()
                .execute(new GenericsCallback<JsonShopRushList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取抢购列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopRushList response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("获取抢购列表失败！");
                        }
                    }
                });
    }
}
