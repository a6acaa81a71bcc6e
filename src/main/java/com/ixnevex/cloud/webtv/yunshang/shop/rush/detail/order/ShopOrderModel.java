/*
 * Sends the order detail and payment requests as form posts and reports each outcome to the
 * presenter. Both requests carry the order id, a fixed siteId and a phoneNum read from
 * AppContext's stored userName. A reply counts as success only when its code is 200; any other
 * reply, or a transport error, goes to the presenter's error callback.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopGiftDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopPayResult;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopOrderModel implements ShopOrderContract.ShopOrderModel {
    private ShopOrderPresenter mPresenter;

    public ShopOrderModel(ShopOrderPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(int id) {
        OkHttpUtils.post().url(Url.SHOP_GIFT_DETAIL)
                .addParams("userGiftId", "" + id)
                .addParams("siteId", "56")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .build()
                .execute(new GenericsCallback<JsonShopGiftDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取详情失败！");
                    }

                    @Override
                    public void onResponse(JsonShopGiftDetail response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError("获取详情失败！");
                        }
                    }
                });
    }

    @Override
    public void pay(int id, String userName, String sign, int payType) {
        // phoneNum comes from AppContext rather than from the userName argument, which is not
        // posted; sign and payType are sent as given.
        OkHttpUtils.post().url(Url.SHOP_GIFT_PAY)
                .addParams("userGiftId", "" + id)
                .addParams("siteId", "56")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .addParams("sign", sign)
                .addParams("payType", "" + payType)
                .build()
                .execute(new GenericsCallback<JsonShopPayResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Appending an empty string turns a null exception message into the text
                        // "null", so payError never receives null.
                        mPresenter.payError(e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(JsonShopPayResult response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.paySuccess(response.getData());
                        } else {
                            // A non-200 reply passes the server's own message through to the
                            // view's toast.
                            mPresenter.payError(response.getMessage());
                        }
                    }
                });
    }
}
