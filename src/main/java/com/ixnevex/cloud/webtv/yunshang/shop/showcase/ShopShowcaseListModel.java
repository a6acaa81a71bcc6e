/*
 * Sends the showcase list and notice requests as form posts through OkHttpUtils and reports each
 * result to the presenter from the callback. Ids and page numbers are sent as decimal strings. A
 * list failure, whether the request fails or the code is not 200, becomes one fixed error message.
 * A notice failure becomes a null notice instead, so the screen still goes on to load the list.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopShowcaseList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShopShowcaseNotice;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShopShowcaseListModel implements ShopShowcaseListContract.ShopShowcaseListModel {
    /**
     * Receives every callback result; set once in the constructor.
     */
    private ShopShowcaseListPresenter mPresenter;

    public ShopShowcaseListModel(ShopShowcaseListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(int shopId, int page) {
        OkHttpUtils.post()
                .url(Url.SHOP_SHOWCASE_LIST)
                .addParams("shopId", shopId + "")
                .addParams("page", page + "")
                .build()
                .execute(new GenericsCallback<JsonShopShowcaseList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures end here with one fixed message, which the view shows
                        // on the mask for page 1 or as a toast for later pages.
                        mPresenter.setError("获取列表失败！");
                    }

                    @Override
                    public void onResponse(JsonShopShowcaseList response, int id) {
                        if (response.getCode() == 200) {
                            // Data is passed on as-is, null included. The presenter maps null or
                            // empty to "no content".
                            mPresenter.setList(response.getData());
                        } else {
                            mPresenter.setError("获取列表失败！");
                        }
                    }
                });
    }

    @Override
    public void getNotice(int shopId) {
        OkHttpUtils.post()
                .url(Url.SHOP_SHOWCASE_NOTICE)
                .addParams("shopId", shopId + "")
                .build()
                .execute(new GenericsCallback<JsonShopShowcaseNotice>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null notice only means no header; it is not reported as an error.
                        mPresenter.setNotice(null);
                    }

                    @Override
                    public void onResponse(JsonShopShowcaseNotice response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setNotice(response.getData());
                        } else {
                            mPresenter.setNotice(null);
                        }
                    }
                });
    }
}
