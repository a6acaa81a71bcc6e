/*
 * Fetches one page of the user's shop coupons for a list type and hands the result back to the
 * presenter. The type picks the endpoint, and the page and phone number are sent as POST
 * parameters along with a fixed siteId. Any network error or response code other than 200 is
 * reported through setError with the same failure message; a 200 response passes its data to
 * setList unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopCenterCoupon;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopCenterCouponListModel implements ShopCenterCouponListContract.ShopCenterCouponListModel {

    private ShopCenterCouponListPresenter mPresenter;

    public ShopCenterCouponListModel(ShopCenterCouponListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(int type, int page, String phoneNum) {

        String url;

        // Codes 2 and 3 choose their own endpoints; 1 and any other value fall back to the default
        // coupon list.
        switch (type) {
            case 1:
                url = Url.SHOP_CENTER_COUPON;
                break;
            case 2:
                url = Url.SHOP_CENTER_COUPON_USED;
                break;
            case 3:
                url = Url.SHOP_CENTER_COUPON_EXCEED;
                break;
            default:
                url = Url.SHOP_CENTER_COUPON;
                break;
        }


        OkHttpUtils.post().url(url)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .addParams("page", page + "")
                .build()
                .execute(new GenericsCallback<JsonShopCenterCoupon>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取优惠券列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopCenterCoupon json, int id) {
                        // Only code 200 counts as success; its data may still be null or empty,
                        // which the presenter turns into an empty-state message.
                        if (json.getCode() == 200) {
                            mPresenter.setList(json.getData());
                        } else {
                            mPresenter.setError("获取优惠券列表失败！");
                        }
                    }

                });
    }
}
