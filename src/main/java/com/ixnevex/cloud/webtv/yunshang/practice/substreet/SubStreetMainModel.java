/*
 * Requests the sub-institutions of one institution by instId and reports the outcome to the
 * presenter. A non-empty list goes to setList. An empty list or code 202 becomes an empty-state
 * message. Failures and other codes become a retry message. Unlike the site-scoped requests here,
 * no siteId is sent.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the sub-institutions of one institution (street/simpleList, the list the volunteer
 * sign-up form also asks for).
 */
public class SubStreetMainModel implements SubStreetMainContract.SubStreetMainModel {

    private SubStreetMainPresenter mPresenter;

    SubStreetMainModel(SubStreetMainPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String instId) {
        OkHttpUtils.get()
                .url("http://civilizedapi.example/street/simpleList")
                .addParams("instId", instId)
                .build()
                .execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures get the retry text.
                        mPresenter.setError("获取列表失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonStreetListBean response, int id) {
                        // A 200 with a null or empty list is not treated as data; it drops to the
                        // empty-message branch, as a 202 does.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setList(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError("暂无任何机构！");
                        } else {
                            // Any other code gets the same text as a network failure, so the view
                            // cannot tell the two apart.
                            mPresenter.setError("获取列表失败，请重新尝试！");
                        }
                    }
                });
    }
}
