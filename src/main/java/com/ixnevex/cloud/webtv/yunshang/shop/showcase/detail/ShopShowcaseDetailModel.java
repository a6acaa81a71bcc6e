/*
 * Fetches one showcase item over HTTP and reports the outcome to the presenter that created it,
 * which is the only path results take back to the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopShowcase;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopShowcaseDetailModel implements ShopShowcaseDetailContract.ShopShowcaseDetailModel {

    private ShopShowcaseDetailPresenter mPresenter;

    public ShopShowcaseDetailModel(ShopShowcaseDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(int itemId) {

        // POSTs the item id as a string form parameter to Url.SHOP_SHOWCASE_DETAIL, and
        // JsonGenericsSerializator turns the reply into JsonShopShowcase.
        OkHttpUtils
                .post()
                .url(Url.SHOP_SHOWCASE_DETAIL)
                .addParams("itemId", itemId+"")
                .build()
                .execute(new GenericsCallback<JsonShopShowcase>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures and non-200 codes end in the same failure message, so
                        // the view cannot tell them apart.
                        mPresenter.setError("获取详情失败！");
                    }

                    @Override
                    public void onResponse(JsonShopShowcase response, int id) {
                        // Only a code of 200 counts as success, and its data is passed on as is.
                        if (response.getCode() == 200){
                            mPresenter.setDetail(response.getData());
                        }else {
                            mPresenter.setError("获取详情失败！");
                        }
                    }
                });

    }
}
