/*
 * Fetches the scoop home list configuration over HTTP, parses it as JsonScoopHomeList and reports
 * exactly one outcome to the presenter: either the list or a user-facing message.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopHomeList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopHomeListModel implements ScoopHomeListContract.ScoopHomeListModel {

    private ScoopHomeListPresenter mPresenter;

    public ScoopHomeListModel(ScoopHomeListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList() {
        OkHttpUtils.get().url("http://conf.app.example/App_Config/appConfig/cyBroke").build().execute(new GenericsCallback<JsonScoopHomeList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败,请稍后再试！");
            }

            @Override
            public void onResponse(JsonScoopHomeList response, int id) {
                // Code 200 with a non-empty list is the only success. Code 200 with a null or
                // empty list, and code 202, both give the empty message that the fragment
                // recognises by 暂无. Any other code gives the general error.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setList(response.getData());
                    } else {
                        mPresenter.setError("暂无任何内容！");
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何内容！");
                } else {
                    mPresenter.setError("获取出错,请稍后再试！");
                }
            }
        });
    }
}
