/*
 * Posts the user gift id, the stored user name as the phone number and a fixed site id to the
 * gift-detail URL. It parses the JSON reply into JsonShopGiftDetail and reports back through the
 * presenter asynchronously. Success passes the data object on, and every failure becomes one fixed
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopGiftDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopGiftDetailModel implements ShopGiftDetailContract.ShopGiftDetailModel {
    private ShopGiftDetailPresenter mPresenter;

    public ShopGiftDetailModel(ShopGiftDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(int userGiftId) {
        // The id is sent as its decimal string, so 0 goes out as "0".
        OkHttpUtils.post().url(Url.SHOP_GIFT_DETAIL)
                .addParams("userGiftId", userGiftId + "")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .addParams("siteId", "56")
                .build().execute(new GenericsCallback<JsonShopGiftDetail>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取详情失败！");
            }

            @Override
            public void onResponse(JsonShopGiftDetail response, int id) {
                // Only code 200 counts as success; any other code becomes a failure even if data
                // is present.
                if (response.getCode() == 200) {
                    mPresenter.setDetail(response.getData());
                } else {
                    mPresenter.setError("获取详情失败！");
                }
            }
        });
    }
}
