/*
 * Sends the two HTTP POST requests of the rush-purchase detail screen through OkHttpUtils and
 * reports each outcome to the presenter. A detail fetch ends in setDetail or setError, and a
 * purchase ends in rushPurchaseResult or rushPurchaseError. Both requests parse the JSON body into
 * a typed wrapper, and response code 200 is the only success. The callbacks run asynchronously, so
 * each method returns before any presenter method is called.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopRushDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopRushPurchaseTicket;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopRushPurchaseDetailModel implements ShopRushPurchaseDetailContract.ShopRushPurchaseDetailModel {

    /**
     * Pending request callbacks hold this model, so the presenter, and the view it holds, stay
     * reachable until each request finishes.
     */
    private ShopRushPurchaseDetailPresenter mPresenter;

    public ShopRushPurchaseDetailModel(ShopRushPurchaseDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(int id) {
        // The phone number is read from the app's stored "userName" value and cast to String, so a
        // stored value of another type throws ClassCastException here. The id goes out as its
        // decimal text, for example 42 becomes "42".
        OkHttpUtils.post()
                .url(Url.SHOP_RUSH_PURCHASE_DETAIL)
                .addParams("giftId", id + "")
                .addParams("siteId", "56")
                .addParams("phoneNum", (String) AppContext.getApp().getConValue("userName"))
                .build()
                .execute(new GenericsCallback<JsonShopRushDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.setError("获取抢购详情失败！");
                    }

                    @Override
                    public void onResponse(JsonShopRushDetail jsonShopRushDetail, int i) {
                        // Any code other than 200 gets the same message as a transport failure, so
                        // the view cannot tell the two apart.
                        if (jsonShopRushDetail.getCode() == 200) {
                            mPresenter.setDetail(jsonShopRushDetail.getData());
                        } else {
                            mPresenter.setError("获取抢购详情失败！");
                        }
                    }
                });
    }

    @Override
    public void doRushPurchase(int id,String phoneNum, String sign) {
        // Unlike getDetail, the phone number and sign come from the caller rather than from stored
        // app values.
        OkHttpUtils.post()
                .url(Url.SHOP_RUSH_PURCHASE)
                .addParams("giftId",id+"")
                .addParams("sign",sign)
                .addParams("siteId", "56")
                .addParams("phoneNum", phoneNum)
                .build()
                .execute(new GenericsCallback<JsonShopRushPurchaseTicket>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure is reported with the fixed code 1210 and the
                        // exception's message, which may be null.
                        mPresenter.rushPurchaseError(1210,e.getMessage());
                    }

                    @Override
                    public void onResponse(JsonShopRushPurchaseTicket jsonShopRushPurchaseTicket, int i) {
                        if (jsonShopRushPurchaseTicket.getCode() == 200){
                            mPresenter.rushPurchaseResult(jsonShopRushPurchaseTicket.getData());
                        }else{
                            // The server's code and message are passed on unchanged, so the view
                            // may receive server codes as well as 1210.
                            mPresenter.rushPurchaseError(jsonShopRushPurchaseTicket.getCode(),jsonShopRushPurchaseTicket.getMsg());
                        }
                    }
                });
    }
}
