/*
 * Sends the shop detail, coupon and follow/unfollow requests as form POSTs through OkHttpUtils and
 * turns each reply or failure into one presenter callback. Every request carries siteId "56", and
 * the three write actions also send a sign. Results arrive asynchronously, so no order between
 * requests can be assumed.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.shop;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopDetailModel implements ShopDetailContract.ShopDetailModel {

    /**
     * Typed as the concrete presenter class, not the contract interface; every callback below
     * reports through it.
     */
    private ShopDetailPresenter mPresenter;

    public ShopDetailModel(ShopDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(int shopId, String phoneNum) {
        OkHttpUtils.post().url(Url.SHOP_SHOP_DETAIL)
                .addParams("shopId", shopId + "")
                .addParams("phoneNum", phoneNum)
                .addParams("siteId", "56")
                .build().execute(new GenericsCallback<JsonShopDetail>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取商铺详情失败！");
            }

            @Override
            public void onResponse(JsonShopDetail response, int id) {
                // Only code 200 delivers data. Any other code, for example 500, gives the same
                // error text as a network failure, so the view cannot tell them apart.
                if (response.getCode() == 200) {
                    mPresenter.setDetail(response.getData());
                } else {
                    mPresenter.setError("获取商铺详情失败！");
                }
            }
        });
    }

    @Override
    public void getCoupon(String phoneNum, int couponId, String sign) {
        OkHttpUtils.post().url(Url.SHOP_COUPON_GET)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .addParams("couponId", couponId + "")
                .addParams("sign", sign)
                .build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.getCouponResult("领取失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                // Gson throws on a body that is not valid JSON. The code is not checked, so the
                // server's msg reaches the view whether the coupon was granted or not.
                BaseStringBean baseBean = new Gson().fromJson(response, BaseStringBean.class);
                mPresenter.getCouponResult(baseBean.getMsg());
            }
        });
    }

    @Override
    public void followShop(String phoneNum, int shopId, String sign) {
        OkHttpUtils.post().url(Url.SHOP_SHOP_FOLLOW)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum + "")
                .addParams("shopId", shopId + "")
                .addParams("sign", sign)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure still reports true so the view knows the message belongs to a follow
                // attempt.
                mPresenter.followResult("关注失败！", true);
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // Both branches make the same call: the server's msg is passed on whatever the
                // code, and true marks it as a follow reply.
                if (response.getCode() == 200) {
                    mPresenter.followResult(response.getMsg(), true);
                } else {
                    mPresenter.followResult(response.getMsg(), true);
                }
            }
        });
    }

    @Override
    public void unFollowShop(String phoneNum, int shopId, String sign) {
        OkHttpUtils.post().url(Url.SHOP_SHOP_UNFOLLOW)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum + "")
                .addParams("shopId", shopId + "")
                .addParams("sign", sign)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // false marks every unfollow reply, whether from a failure or a response.
                mPresenter.followResult("取消关注失败！", false);
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // As in followShop, both branches pass the server's msg unchanged, here tagged
                // false.
                if (response.getCode() == 200) {
                    mPresenter.followResult(response.getMsg(), false);
                } else {
                    mPresenter.followResult(response.getMsg(), false);
                }
            }
        });
    }

}
