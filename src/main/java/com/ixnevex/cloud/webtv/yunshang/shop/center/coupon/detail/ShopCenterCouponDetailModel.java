/*
 * Posts the coupon detail request for each getDetail call, with no caching or cancellation, and
 * reports the result to the presenter. A 200 response code delivers its data. Any other code, and
 * any network or parsing failure, sends the same fixed error message.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopCouponDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopCenterCouponDetailModel implements ShopCenterCouponDetailContract.ShopCenterCouponDetailModel {
    private ShopCenterCouponDetailPresenter mPresenter;

    public ShopCenterCouponDetailModel(ShopCenterCouponDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String phoneNum, int couponId) {
        // Parameters are sent as form fields. phoneNum goes out as given, and couponId as a
        // decimal string, so 12 becomes "12".
        OkHttpUtils.post()
                .url(Url.SHOP_CENTER_COUPON_DETAIL)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .addParams("userCouponId", couponId+"")
                .build()
                .execute(new GenericsCallback<JsonShopCouponDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport and parse failures give the same message as a non-200 code, so
                        // the view cannot tell them apart.
                        mPresenter.setError("获取优惠券详情失败！");
                    }

                    @Override
                    public void onResponse(JsonShopCouponDetail response, int id) {
                        // Only code 200 counts as success; its data goes to the presenter without
                        // any checks.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError("获取优惠券详情失败！");
                        }
                    }
                });
    }
}
