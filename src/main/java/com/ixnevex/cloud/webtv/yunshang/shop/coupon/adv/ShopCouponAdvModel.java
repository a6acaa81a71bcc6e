/*
 * Fetches an advert's detail with one form POST and hands the outcome to the presenter: the detail
 * bean on success, otherwise an error message for the view. OkHttpUtils runs the request with a
 * callback, so getDetail returns before any result arrives.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopCouponAdvModel implements ShopCouponAdvContract.ShopCouponAdvModel {

    /**
     * The advert's shop and coupon; advId is an advert id, or a coupon id when isAdv is false.
     */
    static final String SHOP_ADV_DETAIL = "http://shop.platform.example/App_Shop/home/advDetail";

    private ShopCouponAdvPresenter mPresenter;

    public ShopCouponAdvModel(ShopCouponAdvPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String phone, int advId, boolean isAdv) {
        // A null phone is sent as an empty phoneNum. advId is sent as decimal text and isAdv as
        // "true" or "false".
        OkHttpUtils.post().url(SHOP_ADV_DETAIL)
                .addParams("siteId", "56")
                .addParams("phoneNum", phone == null ? "" : phone)
                .addParams("advId", advId + "")
                .addParams("isAdv", isAdv + "")
                .build().execute(new GenericsCallback<BaseBean<ShopAdvDetailBean>>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                mPresenter.setError("获取详情失败！");
            }

            @Override
            public void onResponse(BaseBean<ShopAdvDetailBean> response, int i) {
                // Code 200 with data goes to setDetail, and code 202 gets its own no-coupon
                // message. Any other code, or 200 without data, is reported with the same message
                // as a network failure.
                if (response.getCode() == 200 && response.getData() != null) {
                    mPresenter.setDetail(response.getData());
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无优惠券!");
                } else {
                    mPresenter.setError("获取详情失败！");
                }
            }
        });
    }
}
