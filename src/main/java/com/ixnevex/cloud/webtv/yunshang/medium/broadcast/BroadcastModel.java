/*
 * Fetches the broadcast configuration over HTTP and parses it into a JSON wrapper. It sorts the
 * outcome into either data or one of three error messages, all sent to the presenter it was built
 * with.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonBroadcast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BroadcastModel implements BroadcastContract.BroadcastModel {
    private BroadcastPresenter mPresenter;


    public BroadcastModel(BroadcastPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Code 200 with data holding at least one catalog or at least one live goes to setData. Code
     * 200 with no data or with both lists empty, and code 202, both give the empty-content
     * message, and any other code gives the fetch-error message. For example, code 200 with zero
     * catalogs and two lives still reaches setData.
     */
    public void getData() {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/appConfig/cy940")
                .build()
                .execute(new GenericsCallback<JsonBroadcast>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败,请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonBroadcast response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                if ((response.getData().getCatalogs() != null && response.getData().getCatalogs().size() > 0) || (response.getData().getLives() != null && response.getData().getLives().size() > 0)) {
                                    mPresenter.setData(response.getData());
                                } else {
                                    mPresenter.setError("暂无任何内容！");
                                }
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
