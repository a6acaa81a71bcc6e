/*
 * Sends follow and unfollow GET requests for the current user and an item ID, and reports each
 * outcome back to the presenter asynchronously. Success means the JSON reply has code 200. Any
 * other code, or an error in the request or its parsing, reports false with the same ID.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.itemview;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopItemModel implements ScoopItemContract.ScoopItemModel {

    private ScoopItemPresenter mPresenter;

    public ScoopItemModel(ScoopItemPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void cancelAttention(final String ID) {

        // The user name is read from the app's config on every call, so each request uses whatever
        // value is stored at that moment.
        String userName = (String) AppContext.getApp().getConValue("userName");

        // The ID is sent in the borkeId parameter and is captured by the callback (hence final),
        // so the result can name the item it belongs to.
        OkHttpUtils.get().url("http://api.example/attention/unSubscribe").addParams("userName", userName).addParams("borkeId", ID).build().execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors report failure with the ID, just as a non-200 reply does, so the view
                // gets one answer per request either way.
                mPresenter.setCancelAttention(false, ID);
            }

            @Override
            public void onResponse(JsonString response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.setCancelAttention(true, ID);
                } else {
                    mPresenter.setCancelAttention(false, ID);
                }
            }
        });

    }

    @Override
    public void addAttention(final String ID) {
        String userName = (String) AppContext.getApp().getConValue("userName");

        // Mirrors cancelAttention against the add endpoint, reporting through setAddAttention
        // instead.
        OkHttpUtils.get().url("http://api.example/attention/add").addParams("userName", userName).addParams("borkeId", ID).build().execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setAddAttention(false, ID);
            }

            @Override
            public void onResponse(JsonString response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.setAddAttention(true, ID);
                } else {
                    mPresenter.setAddAttention(false, ID);
                }
            }
        });
    }

}
