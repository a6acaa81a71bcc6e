/*
 * Fetches the sub-sections of one town section over HTTP and reports the outcome to the presenter
 * that created it. getData returns at once, and the callback later calls either setData with a
 * non-empty list or setError with a numeric kind: 0 for network failure, 1 for a bad reply and 2
 * for no content. The presenter turns those kinds into view states.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class Town2ListModel implements Town2ListContract.Town2ListModel{

    private Town2ListPresenter mPresenter;

    public Town2ListModel(Town2ListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String setions) {
        // Site id, tag name and type are fixed, so only the section value varies between calls,
        // and it is sent under the parameter name setions.
        OkHttpUtils.get().url("http://conf.app.example/App_Config/news/subSection").addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME).addParams("type", "1").addParams("setions", setions)
                .tag(ContextUtilts.getInstance().getmContext()).build().execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call reports nothing, so only real failures reach the presenter as
                // kind 0.
                if (!call.isCanceled()) {
                    mPresenter.setError(0, "网络异常，加载失败！");
                }
            }

            @Override
            public void onResponse(JsonUnion response, int id) {
                // A 200 with a null or empty list is treated like code 202, as empty (kind 2). Any
                // other code is reported as kind 1.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setData(response.getData());
                    } else {
                        mPresenter.setError(2, "暂无任何内容！");
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError(2, "暂无任何内容！");
                } else {
                    mPresenter.setError(1, "解析出错，加载失败！");
                }
            }
        });
    }
}
