/*
 * Sends the coupon list and claim requests as HTTP POSTs and reports each outcome back to the
 * presenter. getList posts the stored user name, site 56 and the page number, and passes the data
 * on only when the response code is 200; any other code, and any transport failure, becomes the
 * fixed message "获取列表失败！". getCoupon posts phone, site, coupon id and sign, then forwards the
 * server's msg, or "领取失败！" on failure.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopCoupon;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopCouponListModel implements ShopCouponListContract.ShopCouponListModel {

    private ShopCouponListPresenter mPresenter;

    public ShopCouponListModel(ShopCouponListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(int page) {
        OkHttpUtils.post().url(Url.SHOP_COUPON_LIST)
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .addParams("siteId", "56")
                .addParams("page", page + "")
                .build().execute(new GenericsCallback<JsonShopCoupon>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mPresenter.setError("获取列表失败！");
            }

            @Override
            public void onResponse(JsonShopCoupon response, int i) {
                // Only code 200 counts as success; getData may still be null or empty, and the
                // presenter turns both into null.
                if (response.getCode() == 200) {
                    mPresenter.setList(response.getData());
                } else {
                    mPresenter.setError("获取列表失败！");
                }
            }
        });
    }

    @Override
    public void getCoupon(String phone, int couponId, String sign) {
        OkHttpUtils.post().url(Url.SHOP_COUPON_GET)
                .addParams("siteId", "56")
                .addParams("phoneNum", phone)
                .addParams("couponId", couponId + "")
                .addParams("sign", sign)
                .build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mPresenter.getCouponResult("领取失败！");
            }

            @Override
            public void onResponse(String response, int i) {
                // The body arrives as a raw string and is parsed into BaseStringBean here; its msg
                // is shown to the user whether the claim succeeded or not.
                BaseStringBean bean = new Gson().fromJson(response, BaseStringBean.class);
                mPresenter.getCouponResult(bean.getMsg());
            }
        });
    }
}
