/*
 * Fetches one page of the shop list by posting siteId, phoneNum and page to Url.SHOP_CENTER_SHOP
 * and parsing the JSON into JsonShopList. The request runs asynchronously, so getList returns
 * before any callback fires. Results go back only through the presenter: code 200 hands the data
 * list to setList, while any other code or a request or parse failure calls setError with a fixed
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.shop;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class ShopCenterShopListModel implements ShopCenterShopListContract.ShopCenterShopListModel {
    private ShopCenterShopListPresenter mPresenter;
    public ShopCenterShopListModel(ShopCenterShopListPresenter presenter){
        mPresenter=presenter;
    }

    @Override
    public void getList(String phoneNum, int page) {
        RequestCall call;
        // page is sent as a decimal string, and siteId is a fixed value.
        call= OkHttpUtils.post().url(Url.SHOP_CENTER_SHOP).addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .addParams("page", page+"").build();
        call.execute(new GenericsCallback<JsonShopList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取关注列表失败！");
            }

            @Override
            public void onResponse(JsonShopList response, int id) {
                // Even with code 200 the data can be null or empty, and the presenter normalizes
                // that case.
                switch (response.getCode()){
                    case 200:
                        mPresenter.setList(response.getData());
                        break;
                    default:
                        mPresenter.setError("获取关注列表失败！");
                }
            }
        });
    }
}
